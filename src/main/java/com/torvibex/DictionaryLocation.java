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

    private DictionaryLocation(DictionaryConfig paramDictionaryConfig, String paramString) {
        this.dictionary = paramDictionaryConfig;
        this.path = paramString;
    }

    public static DictionaryLocation create(LanguagePair paramLanguagePair) {
        DictionaryConfig localDictionaryConfig = DictionaryConfig.of(paramLanguagePair);
        GameEntry localGameEntry = paramLanguagePair.getGame();
        ContentManager localContentManager = ContentManager.getInstance();
        String path;
        if (localContentManager.getSource(paramLanguagePair, localGameEntry) == DictionarySource.ASSETS) {
            path = localGameEntry.getPath();
        } else {
            DictionaryStatus localDictionaryStatus = localContentManager.getStatus(localGameEntry);
            path = localDictionaryStatus == null ? null : localDictionaryStatus.path;
        }
        return new DictionaryLocation(localDictionaryConfig, path);
    }

    public static void launch(LanguagePair dictionary, boolean force) {
        LaunchApplication app = LaunchApplication.getInstance();
        app.launchDictionary(dictionary, DictionaryLocation.create(dictionary), force);
    }
}
