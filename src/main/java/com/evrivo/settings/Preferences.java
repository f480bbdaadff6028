package com.evrivo.settings;

import com.torvibex.dictionary.LaunchApplication;

/**
 * The user's settings, as filters read them
 */
public final class Preferences {

    private Preferences() {
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return LaunchApplication.getInstance().getSettings().getBoolean(key, defaultValue);
    }
}
