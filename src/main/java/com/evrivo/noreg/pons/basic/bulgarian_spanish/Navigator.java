package com.evrivo.noreg.pons.basic.bulgarian_spanish;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the app's screens by type. A screen is found by the intent action of its type, the
 * package name plus ".action." plus the type's name (for example
 * "….action.MY_DICTIONARIES_MANAGE"), which it declares in the manifest.
 */
public final class Navigator {

    private Navigator() {
    }

    /**
     * Opens the screen of the type; nothing happens when no screen of the app declares it.
     * True when a screen was opened.
     */
    public static boolean open(Activity activity, ActivityType type) {
        Intent intent = new Intent(activity.getPackageName() + ".action." + type.name()).setPackage(activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
            return true;
        }
        return false;
    }
}
