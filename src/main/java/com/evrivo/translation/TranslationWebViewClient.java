package com.evrivo.translation;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands every link the article page opens to the controller, which handles its own schemes;
 * others load in the view.
 */
public class TranslationWebViewClient extends WebViewClient {

    private final TranslationWebController controller;

    public TranslationWebViewClient(TranslationWebController controller) {
        this.controller = controller;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return controller.handleUrl(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return controller.handleUrl(request.getUrl().toString());
    }
}
