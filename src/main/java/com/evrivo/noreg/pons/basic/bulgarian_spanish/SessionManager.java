package com.evrivo.noreg.pons.basic.bulgarian_spanish;

/**
 * The store session's shared values
 */
public final class SessionManager {
    /** no price known */
    public static final PurchaseInfo.Price NONE = new PurchaseInfo.Price(null);

    private SessionManager() {
    }
}
