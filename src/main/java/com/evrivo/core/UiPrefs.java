package com.evrivo.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The selection the words screen keeps across starts: the chosen list and word type
 */
public final class UiPrefs {
    /** the preferences file */
    static final String FILE = "ui_prefs";
    /** the selected list, -1 for none */
    private static int selectedEntryId = -1;
    /** the selected word type (a normalized language id), 0 for none */
    private static int selectedWordType;

    private UiPrefs() {
    }

    public static void init(Context context) {
        load(context);
    }

    public static void load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        selectedEntryId = prefs.getInt("selected_entry", -1);
        selectedWordType = prefs.getInt("selected_word_type", 0);
    }

    public static void save(Context context) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putInt("selected_entry", selectedEntryId)
                .putInt("selected_word_type", selectedWordType)
                .apply();
    }

    public static int getSelectedEntryId() {
        return selectedEntryId;
    }

    public static int getSelectedWordType() {
        return selectedWordType;
    }
}
