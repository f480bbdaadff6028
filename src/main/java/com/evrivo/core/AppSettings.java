package com.evrivo.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's settings, kept in the app's preferences
 */
public final class AppSettings {
    /** the preferences file */
    static final String FILE = "settings";
    /** the key of the title of the words screen's tab chosen last */
    static final String SELECTED_TAB = "selected_tab";
    /** the preferences */
    private final SharedPreferences preferences;
    /** the title of the words screen's tab chosen last, read with the settings */
    private static String selectedTabName;

    public AppSettings(Context context) {
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        selectedTabName = preferences.getString(SELECTED_TAB, null);
    }

    public static String getSelectedTabName() {
        return selectedTabName;
    }

    public static void setSelectedTabName(String name) {
        selectedTabName = name;
    }

    /** Keeps the settings set here for the next start. */
    public static void save(Context context) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(SELECTED_TAB, selectedTabName).apply();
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
