package com.torvibex.dictionary;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;

import java.util.HashMap;
import java.util.Map;

/**
 * The configuration of a language pair's dictionary: one stable instance per pair
 */
public final class DictionaryConfig {
    /** the instances made so far, by pair code */
    private static final Map<String, DictionaryConfig> configs = new HashMap<>();

    /** the pair the dictionary belongs to */
    public final LanguagePair languagePair;

    private DictionaryConfig(LanguagePair languagePair) {
        this.languagePair = languagePair;
    }

    public static synchronized DictionaryConfig of(LanguagePair languagePair) {
        DictionaryConfig config = configs.get(languagePair.code);
        if (config == null) {
            config = new DictionaryConfig(languagePair);
            configs.put(languagePair.code, config);
        }
        return config;
    }
}
