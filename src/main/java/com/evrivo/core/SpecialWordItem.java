package com.evrivo.core;

/**
 * A row of a word list that is not a word, such as a folder
 */
public class SpecialWordItem extends WordItem {
    private static final long serialVersionUID = 1L;

    public SpecialWordItem(String word) {
        setWord(word);
    }
}
