package com.evrivo.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens web links outside the app.
 */
public final class ExternalLinks {

    private ExternalLinks() {
    }

    /**
     * Opens the address in the browser; nothing happens when the device has none.
     */
    public static void open(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No browser.
        }
    }
}
