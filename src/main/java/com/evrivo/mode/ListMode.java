package com.evrivo.mode;

/**
 * What a word list shows
 */
public enum ListMode {
    /** the headwords a search found */
    HEADWORD
}
