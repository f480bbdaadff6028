package com.evrivo.noreg.pons.basic.bulgarian_spanish;

import android.util.Pair;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;
import com.torvibex.DictionaryLocation;

/**
 * Applies the branding's start settings once the start screen has loaded
 */
public final class StartupHelper {

    private StartupHelper() {
    }

    /** Opens the language pair the branding starts with (the pair's first). */
    public static void apply(Pair startup) {
        DictionaryLocation.launch((LanguagePair) startup.first, false);
    }
}
