package com.evrivo.noreg.pons.basic.bulgarian_spanish;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameEntry;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;
import com.torvibex.dictionary.LaunchApplication;

import java.io.File;

/**
 * Knows where the content of each catalog entry is: bundled in the assets, or downloaded into
 * the app's files under the entry's key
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

    /** The downloaded file of the entry, null when it is not downloaded. */
    public DictionaryStatus getStatus(GameEntry entry) {
        File file = new File(new File(LaunchApplication.getInstance().getFilesDir(), DOWNLOADS), entry.getKey());
        return file.isFile() ? new DictionaryStatus(file.getPath()) : null;
    }
}
