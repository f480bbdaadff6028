package com.evrivo.media.share;

import android.app.Activity;

import com.evrivo.core.ShareListener;

/**
 * Where a share was started from and who hears how it ended
 */
public class ShareCallback {
    /** the screen that shares */
    final Activity activity;
    /** who hears the outcome */
    final ShareListener listener;

    public ShareCallback(Activity activity, ShareListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
