/*
 * Reads the cursor's current row without moving the cursor. Rows with folder_flag 1 become a bare
 * entry typed as a folder; all other rows become a ListEntry carrying the engine, extras, language
 * and list columns.
 */
package com.evrivo.core.storage;

import android.database.Cursor;

/**
 * Reads a stored row: a word, or a folder
 */
final class EntryReader {

    private EntryReader() {
    }

    static StoredEntry read(Cursor cursor) {
        String rowId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
        String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
        long time = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
        // Any flag other than 1, including the column's default 0, is read as a word.
        if (cursor.getInt(cursor.getColumnIndexOrThrow("folder_flag")) == 1) {
            return new StoredEntry(rowId, word, time) {
                @Override
                public int getType() {
                    return EntryType.FOLDER;
                }
            };
        }
        // A null language is kept as null rather than read through getString.
        int language = cursor.getColumnIndexOrThrow("language");
        return new ListEntry(rowId, word, time, cursor.getBlob(cursor.getColumnIndexOrThrow("engine")),
                cursor.getString(cursor.getColumnIndexOrThrow("extras_key")),
                cursor.isNull(language) ? null : cursor.getString(language),
                cursor.getInt(cursor.getColumnIndexOrThrow("list")));
    }
}
