package com.evrivo.core.storage;

/**
 * The kinds of stored row
 */
final class EntryType {
    /** a word */
    static final int LIST = 0;
    /** a folder */
    static final int FOLDER = 1;

    private EntryType() {
    }
}
