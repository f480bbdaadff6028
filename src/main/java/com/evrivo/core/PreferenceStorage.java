package com.evrivo.core;

import com.torvibex.dictionary.LaunchApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Values the games share, each in a file of its own: games/settings&lt;key&gt;.json under the app's
 * files folder
 */
public final class PreferenceStorage {

    private PreferenceStorage() {
    }

    /** Writes the value under the key, replacing the one before. */
    public static void save(String value, String key) {
        File folder = new File(LaunchApplication.getInstance().getFilesDir(), "games");
        folder.mkdirs();
        try (FileWriter writer = new FileWriter(new File(folder, "settings" + key + ".json"))) {
            writer.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
