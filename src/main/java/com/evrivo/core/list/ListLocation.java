package com.evrivo.core.list;

/**
 * Where a word list stands: the dictionary (word list) it shows
 */
public class ListLocation {
    public final int dictionaryId;

    public ListLocation(int dictionaryId) {
        this.dictionaryId = dictionaryId;
    }
}
