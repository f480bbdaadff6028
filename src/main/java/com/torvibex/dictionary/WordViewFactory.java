package com.torvibex.dictionary;

import android.widget.LinearLayout;

import com.evrivo.widget.WebView;

/**
 * Makes the view of the word shown above an article's page
 */
interface WordViewFactory {

    WordViewHolder createWordView(LinearLayout parent, WebView webView);

    boolean isEnabled();
}
