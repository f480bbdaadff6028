/*
 * Holds the lower and upper forms of one dotless variant, each a name paired with its CSS text.
 */
package com.evrivo.translation;

import android.util.Pair;

public final class VariantPair {
    public final Pair lowerForms;
    public final Pair upperForms;

    public VariantPair(Pair lower, Pair upper) {
        lowerForms = lower;
        upperForms = upper;
    }
}
