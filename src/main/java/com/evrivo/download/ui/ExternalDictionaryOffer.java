package com.evrivo.download.ui;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.AppUtils;
import com.torvibex.ActionBarActivity;

/**
 * Offers a dictionary that is not installed, such as the one that pronounces a word: confirming
 * opens the dictionary manager, where it is downloaded.
 */
public final class ExternalDictionaryOffer {

    private ExternalDictionaryOffer() {
    }

    public static void show(ActionBarActivity activity, int defaultDictId, String externalDictId, String word) {
        activity.offerDictionaryManager(AppUtils.formatLocalized("missing_ext_dict", new Object[]{word}));
    }
}
