package com.torvibex.dictionary;

import android.widget.LinearLayout;

import com.evrivo.widget.WebView;

/**
 * The word view above an article's page: where it lies and the page under it
 */
final class WordViewHolder {
    final LinearLayout parent;
    final WebView webView;

    WordViewHolder(LinearLayout parent, WebView webView) {
        this.parent = parent;
        this.webView = webView;
    }
}
