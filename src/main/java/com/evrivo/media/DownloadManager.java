package com.evrivo.media;

import android.content.Context;

import com.evrivo.core.DictionaryManager;
import com.evrivo.core.DownloadedFile;
import com.evrivo.wrappers.engine.JNIEngine;
import com.torvibex.dictionary.LaunchApplication;
import com.torvibex.dictionary.SoundManager;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The sound packs registered with the engine: each a file, or a slice of the app's package
 */
public class DownloadManager {
    /** the registered packs, by entry id */
    private final Map<String, DownloadedFile> files = new LinkedHashMap<>();

    public DownloadManager(Context context, DictionaryManager manager) {
    }

    /** Registers a pack; offset and length 0 mean the whole file. */
    public void addFile(String id, String key, File file, long offset, long length) {
        files.put(id, DownloadedFile.create(key, file, offset, length));
    }

    /** The pack registered for a language, the app's player set to play from it; null when none is. */
    public DictionaryEntry getEntry(int language) {
        for (DownloadedFile file : files.values()) {
            JNIEngine.SoundPack pack = JNIEngine.readSoundPack(file.file.getPath(), file.offset);
            if (pack != null && pack.languages.contains(language)) {
                SoundManager.Player player = LaunchApplication.getInstance().getSoundManager().getPlayer();
                player.setSource(pack);
                return new DictionaryEntry(new ArrayList<>(pack.sounds.keySet()), player);
            }
        }
        return null;
    }
}
