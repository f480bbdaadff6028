package com.evrivo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The WebView an article is shown in
 */
public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
