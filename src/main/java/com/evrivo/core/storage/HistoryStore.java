package com.evrivo.core.storage;

import android.content.Context;
import android.database.Cursor;

import com.evrivo.core.EngineSession;

import java.util.List;

public final class HistoryStore extends WordListStore {


    public HistoryStore(final Context context) {
        super(context, "history");
    }

    public static void refreshHistory(final Context context, final EngineSession engine, final boolean forceRebuild) {
        WordListStore.rebuildIfStale(context, engine, "history", forceRebuild);
    }

    @Override
    public final Cursor queryFolder(List folderPath) {
        return this.queryFolderSorted(folderPath, "time DESC");
    }

    @Override
    protected final void trimExcess() {
        // Keeps only the 1000 newest rows by time. It runs after each insert and after each
        // successful import.
        database.execSQL("DELETE FROM history WHERE _id NOT IN (SELECT _id FROM history ORDER BY time DESC LIMIT 1000);");
    }

    public final Cursor queryByLanguage(final String code) {
        // An empty code removes the language filter. Any other code is passed as a bound argument.
        final String where = code.equals("") ? null : "language= ?";
        final String[] whereArgs = code.equals("") ? null : new String[]{code};
        final Cursor cursor = database.query(this.tableName, null, where, whereArgs, null, null, "time DESC");
        cursor.setNotificationUri(this.context.getContentResolver(), this.contentUri);
        return cursor;
    }
}
