package com.evrivo.morphology;

import android.text.TextUtils;

import com.evrivo.core.WordItem;

import java.util.LinkedList;

/**
 * Sink that appends each accepted item to the shared list and sets hasAnnotation once any item has
 * a non-empty part of speech; findItems reads both after addNeighbors.
 */
final class WordItemCollector implements WordItemSink {
    boolean hasAnnotation;
    LinkedList items;

    WordItemCollector(boolean hasAnnotation, LinkedList items) {
        this.hasAnnotation = hasAnnotation;
        this.items = items;
    }

    @Override
    public final void accept(WordItem item) {
        this.hasAnnotation |= !TextUtils.isEmpty(item.getPartOfSpeech());
        this.items.add(item);
    }
}
