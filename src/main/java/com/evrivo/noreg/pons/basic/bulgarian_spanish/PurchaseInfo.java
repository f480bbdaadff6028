package com.evrivo.noreg.pons.basic.bulgarian_spanish;

/**
 * What the store says about buying a product
 */
public class PurchaseInfo {
    /** the price; SessionManager.NONE when the store gave none */
    public Price price = SessionManager.NONE;

    /**
     * A price as the store shows it
     */
    public static class Price {
        /** the price with its currency, formatted for display */
        public final String formatted;

        public Price(String formatted) {
            this.formatted = formatted;
        }
    }
}
