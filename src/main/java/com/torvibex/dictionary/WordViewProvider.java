package com.torvibex.dictionary;

import android.widget.LinearLayout;

import com.evrivo.widget.WebView;

/**
 * Provides the word views of the swipe fragment
 *
 */
final class WordViewProvider implements WordViewFactory {
    /** The fragment */
    final TranslationSwipeFragment fragment;

    WordViewProvider(TranslationSwipeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Open a ViewHolder for the word
     * @param parent the parent
     * @param webView the instance of the view
     * @return the view holder
     */
    @Override
    public final WordViewHolder createWordView(LinearLayout parent, WebView webView) {
        // Creation of the holder is left entirely to the fragment.
        return TranslationSwipeFragment.createWordView(fragment, parent, webView);
    }

    /**
     * is the provider enabled
     */
    @Override
    public final boolean isEnabled() {
        // The fragment flag is read on every call, so changing it takes effect without a new
        // provider.
        return fragment.wordViewEnabled;
    }
}
