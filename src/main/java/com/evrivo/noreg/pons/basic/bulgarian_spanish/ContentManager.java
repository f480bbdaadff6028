package com.evrivo.noreg.pons.basic.bulgarian_spanish;

import android.content.Context;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameEntry;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;
import com.torvibex.dictionary.LaunchApplication;

import java.io.File;

/**
 * Knows where the content of each catalog entry is: bundled in the assets, or downloaded into
 * the app's files (internal or external) under the entry's key
 */
public final class ContentManager {
    /** the folder under the app's files that downloads are saved to */
    static final String DOWNLOADS = "downloads";
    /** the manager */
    private static final ContentManager instance = new ContentManager();

    public static ContentManager getInstance() {
        return instance;
    }

    /** Where the entry's content is. */
    public DictionarySource getSource(LanguagePair pair, GameEntry entry) {
        if (entry == null) {
            return DictionarySource.NONE;
        }
        if (entry.getPath() != null) {
            return DictionarySource.ASSETS;
        }
        return getStatus(entry) != null ? DictionarySource.DOWNLOADED : DictionarySource.NONE;
    }

    /** The folder downloads are kept in: under the app's files, or its external files. */
    public File getDirectory(boolean external) {
        Context context = LaunchApplication.getInstance();
        return new File(external ? context.getExternalFilesDir(null) : context.getFilesDir(), DOWNLOADS);
    }

    /** The downloaded file of the entry, in either folder; null when it is not downloaded. */
    public DictionaryStatus getStatus(GameEntry entry) {
        for (boolean external : new boolean[]{false, true}) {
            File file = new File(getDirectory(external), entry.getKey());
            if (file.isFile()) {
                return new DictionaryStatus(file.getPath());
            }
        }
        return null;
    }
}
