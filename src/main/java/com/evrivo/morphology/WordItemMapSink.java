package com.evrivo.morphology;

import com.evrivo.core.WordItem;

import java.util.Map;

/**
 * Puts each word into a map under its key, so a word is kept once
 */
final class WordItemMapSink implements WordItemSink {
    /** the words by key */
    private final Map map;

    WordItemMapSink(Map map) {
        this.map = map;
    }

    @Override
    public void accept(WordItem item) {
        map.put(MorphologyLookup.itemKey(item), item);
    }
}
