package com.evrivo.wrappers.engine;

/**
 * Stand-in for the native dictionary engine's word location (part of the engine's Java
 * wrapper): a word given by its list and its index in that list.
 */
public class WordLocation {
    /** the word list */
    public final int listId;
    /** the word's index in the list */
    public final int wordId;

    public WordLocation(int listId, int wordId) {
        this.listId = listId;
        this.wordId = wordId;
    }
}
