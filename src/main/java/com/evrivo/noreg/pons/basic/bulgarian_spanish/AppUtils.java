package com.evrivo.noreg.pons.basic.bulgarian_spanish;

import android.content.Context;

import com.torvibex.dictionary.LaunchApplication;

/**
 * Small helpers of the app
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * The app's string resource of the given name; null when there is none.
     */
    public static String getString(String name) {
        Context context = LaunchApplication.getContext();
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    /**
     * The app's string resource of the given name, formatted with the arguments.
     */
    public static String formatLocalized(String name, Object[] args) {
        String format = getString(name);
        return format == null ? null : String.format(format, args);
    }
}
