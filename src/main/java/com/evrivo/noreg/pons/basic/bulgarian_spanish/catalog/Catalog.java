package com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalog of products the app offers: the language pairs of the configuration, their
 * publisher and their purchase state
 */
public final class Catalog {
    /** the catalog */
    private static final Catalog instance = new Catalog();
    /** set by a test's own call only */
    private boolean purchased;

    public static Catalog getInstance() {
        return instance;
    }

    public static List<LanguagePair> getLanguagePairs() {
        return AppConfig.getInstance().getLanguagePairs();
    }

    /** The app runs as a demo unless a product is purchased. */
    public static boolean isDemo() {
        return !instance.isPurchased();
    }

    public String getPublisherName() {
        return AppConfig.getInstance().getPublisherName();
    }

    public ArrayList<LanguagePair> getProducts() {
        return new ArrayList<>(getLanguagePairs());
    }

    /** Purchases come from the store; nothing here grants one. */
    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }
}
