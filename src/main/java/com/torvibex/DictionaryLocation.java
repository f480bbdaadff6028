/*
 * Works out where a language pair's dictionary data lives and bundles that path with the pair's
 * configuration, then gives both to the application to launch. When the content manager reports
 * the assets source, the path comes from the game entry itself; otherwise it comes from the
 * entry's recorded status.
 */
package com.torvibex;

import com.torvibex.dictionary.DictionaryConfig;
import com.torvibex.dictionary.LaunchApplication;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ContentManager;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.DictionaryStatus;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.DictionarySource;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameEntry;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;

public final class DictionaryLocation {

    public final DictionaryConfig dictionary;
    public final String path;

    private DictionaryLocation(DictionaryConfig dictionary, String path) {
        this.dictionary = dictionary;
        this.path = path;
    }

    public static DictionaryLocation create(LanguagePair pair) {
        DictionaryConfig config = DictionaryConfig.of(pair);
        GameEntry entry = pair.getGame();
        ContentManager contentManager = ContentManager.getInstance();
        String path;
        // Any source other than ASSETS uses the status record. If there is no status, the path is
        // null, and the location is still built with that null path.
        if (contentManager.getSource(pair, entry) == DictionarySource.ASSETS) {
            path = entry.getPath();
        } else {
            DictionaryStatus status = contentManager.getStatus(entry);
            path = status == null ? null : status.path;
        }
        return new DictionaryLocation(config, path);
    }

    public static void launch(LanguagePair pair, boolean force) {
        LaunchApplication.getInstance().launchDictionary(pair, DictionaryLocation.create(pair), force);
    }
}
