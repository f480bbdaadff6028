package com.evrivo.media;

import android.content.Context;

import com.evrivo.core.DictionaryManager;
import com.evrivo.core.DownloadedFile;

import java.io.File;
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
}
