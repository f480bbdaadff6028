/*
 * Ends loading for the words activity unless it is already finishing. It shows the words from the
 * stored bundle, with the result cast to Boolean. When that reports success, the options menu and
 * content are refreshed. The loading indicator is hidden in either case.
 */
package com.torvibex.dictionary;

import android.os.Bundle;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.LoadingIndicator;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ResultCallback;

/**
 * Callback to load the word
 *
 */
final class WordsLoadCallback implements ResultCallback {
    /** The activity */
    final WordsActivity activity;

    /** The bundle */
    final Bundle bundle;

    WordsLoadCallback(WordsActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public final void onResult(Object result) {
        if (activity.isFinishing() == false) {
            if (WordsActivity.showWords(activity, bundle, (Boolean) result)) {
                activity.supportInvalidateOptionsMenu();
                activity.refreshContent();
            }
            LoadingIndicator.hide();
        }
    }
}
