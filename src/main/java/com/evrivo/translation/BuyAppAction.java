package com.evrivo.translation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's page in the store, where the full version is bought, on the main thread.
 */
final class BuyAppAction implements Runnable {

    private final JsBridge bridge;

    BuyAppAction(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        try {
            bridge.translation.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + bridge.translation.activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // No store on the device.
        }
    }
}
