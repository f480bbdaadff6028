package com.torvibex.dictionary;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.torvibex.ActionBarActivity;

/**
 * Shows a picture or a table of an article on its own screen. The extras: "url" (the picture's
 * address, or the table's page), "tag" ("img", "extimage" or "table") and "w" (the width to fit
 * a picture to, in pixels).
 */
public class TranslationImageActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView view = new WebView(this);
        setContentView(view);
        String url = getIntent().getStringExtra("url");
        if ("table".equals(getIntent().getStringExtra("tag"))) {
            view.loadUrl(url);
        } else {
            float density = getResources().getDisplayMetrics().density;
            int width = Math.round(getIntent().getIntExtra("w", 0) / density);
            view.loadDataWithBaseURL(null, "<html><body style='margin:0'><img src='" + TextUtils.htmlEncode(url)
                    + "' style='width:" + width + "px'></body></html>", "text/html", "utf-8", null);
        }
    }
}
