package com.evrivo.core.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The history and favourites database of a language pair: one shared connection, opened on the
 * first acquire and closed when the last holder releases it
 */
public final class ConnectionPool extends SQLiteOpenHelper {
    /** the schema version */
    static final int VERSION = 1;
    /** the columns both tables have */
    static final String COLUMNS = "(_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, language TEXT,"
            + " path TEXT, time INTEGER, list INTEGER, id INTEGER, engine BLOB, sort_key TEXT,"
            + " extras_key TEXT, folder_flag INTEGER NOT NULL DEFAULT 0, parent_folder_id INTEGER)";
    /** the pools made so far, by database name */
    private static final Map<String, ConnectionPool> pools = new HashMap<>();

    /** the ids of the holders of the connection */
    private final Set<Integer> holders = new HashSet<>();
    /** the next holder id */
    private int nextId;

    private ConnectionPool(Context context, String name) {
        super(context, name, null, VERSION);
    }

    public static synchronized ConnectionPool create(Context context, LanguagePair pair) {
        String name = "words_" + pair.code + ".db";
        ConnectionPool pool = pools.get(name);
        if (pool == null) {
            pool = new ConnectionPool(context.getApplicationContext(), name);
            pools.put(name, pool);
        }
        return pool;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history " + COLUMNS);
        db.execSQL("CREATE TABLE favorites " + COLUMNS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The connection, with the id to release it by. */
    public synchronized Pair<SQLiteDatabase, Integer> acquire() {
        int id = nextId++;
        holders.add(id);
        return Pair.create(getWritableDatabase(), id);
    }

    /** Releases a holder's use; the last release closes the connection. */
    public synchronized void release(Integer id) {
        if (id != null && holders.remove(id) && holders.isEmpty()) {
            close();
        }
    }
}
