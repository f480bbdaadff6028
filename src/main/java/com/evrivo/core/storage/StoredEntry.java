package com.evrivo.core.storage;

public abstract class StoredEntry {

    final String rowId;
    String word;
    private long timestamp;

    public StoredEntry(final String rowId, final String word, final long timestamp) {
        this.rowId = rowId;
        this.word = word;
        // values below this bound are taken as seconds and converted to milliseconds
        this.timestamp = timestamp < 9000000000l ? timestamp * 1000l : timestamp;
    }

    public abstract int getType();

    public final String getWord() {
        return this.word;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
