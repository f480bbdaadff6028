/*
 * Click listener that takes a click and does nothing with it; the fragment passed in is only
 * stored.
 */
package com.torvibex.dictionary;

import android.view.View;

/** No operation click listener */
final class NoOpClickListener implements View.OnClickListener {
    /** The fragment */
    final WordsFragmentDictionary fragment;

    NoOpClickListener(WordsFragmentDictionary fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {};
}
