package com.evrivo.core.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.spell_game.WordStat;
import com.torvibex.dictionary.LaunchApplication;

import java.util.ArrayList;

/**
 * The quiz answers per word (right and wrong counts), in a table of its own in the pair's
 * history and favourites database
 */
public final class WordStatStore {
    private final ConnectionPool connections;
    private SQLiteDatabase database;
    private Integer connectionId;

    public WordStatStore(Context context) {
        connections = ConnectionPool.create(context, LaunchApplication.getLanguagePair());
    }

    public WordStatStore open() {
        Pair<SQLiteDatabase, Integer> db = connections.acquire();
        database = db.first;
        connectionId = db.second;
        database.execSQL("CREATE TABLE IF NOT EXISTS word_stats (global_index INTEGER PRIMARY KEY, word TEXT,"
                + " correct INTEGER NOT NULL DEFAULT 0, wrong INTEGER NOT NULL DEFAULT 0)");
        return this;
    }

    public void close() {
        connections.release(connectionId);
    }

    /** Counts one answer for the word at the global index. */
    public void record(String word, int index, boolean correct) {
        database.execSQL("INSERT OR IGNORE INTO word_stats (global_index, word) VALUES (?, ?)", new Object[]{index, word});
        database.execSQL("UPDATE word_stats SET " + (correct ? "correct = correct + 1" : "wrong = wrong + 1")
                + " WHERE global_index = ?", new Object[]{index});
    }

    /** All stats, or only those of learned words: more right than wrong answers. */
    public ArrayList<WordStat> getWords(boolean onlyLearned) {
        ArrayList<WordStat> words = new ArrayList<>();
        try (Cursor cursor = database.rawQuery("SELECT word, global_index, correct, wrong FROM word_stats"
                + (onlyLearned ? " WHERE correct > wrong" : ""), null)) {
            while (cursor.moveToNext()) {
                words.add(read(cursor));
            }
        }
        return words;
    }

    /** Hands the stats of the global indices first to last, both included, in ascending order. */
    public void forEachInRange(WordStatCallback callback, int first, int last) {
        try (Cursor cursor = database.rawQuery("SELECT word, global_index, correct, wrong FROM word_stats"
                + " WHERE global_index BETWEEN ? AND ? ORDER BY global_index", new String[]{String.valueOf(first), String.valueOf(last)})) {
            while (cursor.moveToNext()) {
                callback.onEntry(read(cursor));
            }
        }
    }

    private static WordStat read(Cursor cursor) {
        return new WordStat(cursor.getString(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3));
    }
}
