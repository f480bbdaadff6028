package com.evrivo.core.storage;

/**
 * A stored word row
 */
final class ListEntry extends StoredEntry {
    /** the engine's key of the word, null for a text-only row */
    private final byte[] wordBytes;
    /** the word's variant */
    private final String variant;
    /** the code of the word's language, null when not stored */
    private final String languageCode;
    /** the word's list */
    private final int listId;

    ListEntry(String rowId, String word, long timestamp, byte[] wordBytes, String variant, String languageCode, int listId) {
        super(rowId, word, timestamp);
        this.wordBytes = wordBytes;
        this.variant = variant;
        this.languageCode = languageCode;
        this.listId = listId;
    }

    @Override
    public int getType() {
        return EntryType.LIST;
    }

    byte[] getWordBytes() {
        return wordBytes;
    }

    String getVariant() {
        return variant;
    }

    String getLanguageCode() {
        return languageCode;
    }

    int getListId() {
        return listId;
    }
}
