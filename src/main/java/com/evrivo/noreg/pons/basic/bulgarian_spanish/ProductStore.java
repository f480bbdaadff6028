package com.evrivo.noreg.pons.basic.bulgarian_spanish;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * The products bought through the user's account, with their purchase status
 */
public final class ProductStore {
    /** the status of each product */
    private static final Map<LanguagePair, Object> purchases = new LinkedHashMap<>();

    private ProductStore() {
    }

    /** Replaces the purchases by the given ones, a status by language pair. */
    public static synchronized void setPurchases(HashMap statuses) {
        purchases.clear();
        purchases.putAll(statuses);
    }

    /** The products with a purchase, as a new list. */
    public static synchronized LinkedList getProducts() {
        return new LinkedList<>(purchases.keySet());
    }

    public static synchronized void removePurchase(LanguagePair pair) {
        purchases.remove(pair);
    }
}
