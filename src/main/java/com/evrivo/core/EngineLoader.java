package com.evrivo.core;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.ContentManager;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.DictionarySource;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameEntry;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;
import com.evrivo.wrappers.engine.JNIEngine;
import com.torvibex.dictionary.LaunchApplication;

/**
 * Opens the dictionary engine on the current language pair's base: the bundled asset, read at
 * its offset inside the app's package, or the downloaded file
 */
public class EngineLoader {
    /** the app */
    private final Context context;
    /** the session opened by the last load, until taken */
    private EngineSession session;

    public EngineLoader(Context context) {
        this.context = context;
    }

    /** Opens the engine; a LoadStatus. */
    public int load() {
        LanguagePair pair = LaunchApplication.getLanguagePair();
        GameEntry entry = pair.getGame();
        DictionarySource source = ContentManager.getInstance().getSource(pair, entry);
        if (source == DictionarySource.NONE) {
            return LoadStatus.NOT_FOUND;
        }
        String path = source == DictionarySource.ASSETS ? entry.getPath() : ContentManager.getInstance().getStatus(entry).path;
        JNIEngine engine = new JNIEngine();
        if (!load(context, path, engine, entry)) {
            return LoadStatus.FAILED;
        }
        session = source == DictionarySource.ASSETS
                ? new EngineSession(engine, DictionaryUtils.getDataDirectory(context),
                        DictionaryUtils.getOffset(context, entry), DictionaryUtils.getLength(context, entry))
                : new EngineSession(engine, path, 0L, 0L);
        return LoadStatus.SUCCESS;
    }

    /** The session the last load opened; it is handed over once. */
    public EngineSession takeEngine() {
        EngineSession taken = session;
        session = null;
        return taken;
    }

    /**
     * Opens path into the engine: an asset of the app's package when the entry is bundled, else a
     * file. False when it cannot be opened.
     */
    public static boolean load(Context context, String path, JNIEngine engine, GameEntry entry) {
        if (path == null) {
            return false;
        }
        if (ContentManager.getInstance().getSource(null, entry) != DictionarySource.ASSETS) {
            return engine.open(path, 0L, 0L);
        }
        try (AssetFileDescriptor fd = context.getAssets().openFd(path)) {
            return engine.open(DictionaryUtils.getDataDirectory(context), fd.getStartOffset(), fd.getLength());
        } catch (java.io.IOException e) {
            return false;
        }
    }
}
