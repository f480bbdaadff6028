package com.evrivo.noreg.pons.basic.bulgarian_spanish.evrivo_games;

import com.evrivo.core.Dictionary;
import com.torvibex.dictionary.LaunchApplication;

/**
 * The dictionaries the games take their words from
 */
public final class GameDictionaries {

    private GameDictionaries() {
    }

    /**
     * The loaded dictionary of the language: the catalog has no game entries, so the app's own
     * dictionary serves both languages of the pair.
     */
    public static Dictionary getDictionary(String languageCode) {
        return LaunchApplication.getInstance().getDictionaryManager().getDictionary();
    }
}
