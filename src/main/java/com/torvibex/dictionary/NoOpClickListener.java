package com.torvibex.dictionary;

import android.view.View;

/** No operation click listener */
final class NoOpClickListener implements View.OnClickListener {
    /** The fragment */
    final WordsFragmentDictionary dictionary;

    NoOpClickListener(WordsFragmentDictionary r) {
        dictionary = r;
    }

    /**
     * Clicks are accepted and ignored.
     */
    @Override
    public final void onClick(View v) {};
}
