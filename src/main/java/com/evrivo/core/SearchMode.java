package com.evrivo.core;

/**
 * How a word list's search found its words
 */
public enum SearchMode {
    /** no word matches the text: the words nearest to it in spelling are listed */
    SpellingSearch
}
