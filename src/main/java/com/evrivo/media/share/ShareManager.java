package com.evrivo.media.share;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a text through the apps of the device that take one
 */
public final class ShareManager {
    /** the manager */
    private static final ShareManager instance = new ShareManager();

    public static ShareManager getInstance() {
        return instance;
    }

    /** Offers the text to the device's share targets, under the title. */
    public void share(Activity activity, String title, String message, ShareCallback callback) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, message);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
