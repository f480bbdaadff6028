package com.evrivo.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's settings, kept in the app's preferences
 */
public final class AppSettings {
    /** the preferences file */
    static final String FILE = "settings";
    /** the preferences */
    private final SharedPreferences preferences;

    public AppSettings(Context context) {
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The settings' preferences. */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** A switch of the settings. */
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /** How word lists are shown; the default until the user picks one. */
    public ClearMode getClearMode() {
        return ClearMode.valueOf(preferences.getString("clear_mode", ClearMode.getDefault().name()));
    }
}
