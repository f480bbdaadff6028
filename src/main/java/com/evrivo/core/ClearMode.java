package com.evrivo.core;

/**
 * How word lists are shown: as a dictionary (articles folded as the dictionary says) or in full
 */
public enum ClearMode {
    DICTIONARY, FULL;

    public static ClearMode getDefault() {
        return DICTIONARY;
    }
}
