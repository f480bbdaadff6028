/*
 * Keeps the "favorites" word list on top of WordListStore. Rewriting an existing favorite keeps
 * its stored time and variant. A folder lists case-insensitively by word, and queryFavoritesSorted
 * adds alphabetical or date ordering either way.
 */
package com.evrivo.core.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.torvibex.dictionary.FavoritesSortOrder;
import com.evrivo.core.EngineSession;
import com.evrivo.core.WordItem;

import java.util.List;

public class FavoritesStore extends WordListStore {

    public FavoritesStore(final Context context) {
        super(context, "favorites");
    }

    public static void refreshFavorites(final Context context, final EngineSession engine, final boolean forceRebuild) {
        WordListStore.rebuildIfStale(context, engine, "favorites", forceRebuild);
    }

    @Override
    protected final ContentValues buildValues(WordItem item, boolean forUpdating, long timestamp) {
        final ContentValues values = super.buildValues(item, forUpdating, timestamp);
        // Dropping these keys keeps a favorite's original add time and stored variant when
        // updateExisting rewrites the row. Date sorting therefore reflects when a word was first
        // added.
        if (forUpdating) {
            values.remove("time");
            values.remove("extras_key");
        }
        return values;
    }

    @Override
    public final Cursor queryFolder(List folderPath) {
        return this.queryFolderSorted(folderPath, "word COLLATE NOCASE ASC");
    }

    public final Cursor queryFavoritesSorted(List path, FavoritesSortOrder sortOrder) {
        if (sortOrder == FavoritesSortOrder.ALPHABET_SORT_ASC || sortOrder == FavoritesSortOrder.ALPHABET_SORT_DESC) {
            return queryFolderSorted(path, sortOrder == FavoritesSortOrder.ALPHABET_SORT_ASC ? "word COLLATE NOCASE ASC" : "word COLLATE NOCASE DESC");
        }
        if (sortOrder == FavoritesSortOrder.DATE_SORT_ASC || sortOrder == FavoritesSortOrder.DATE_SORT_DESC) {
            return queryFolderSorted(path, sortOrder == FavoritesSortOrder.DATE_SORT_ASC ? "time ASC" : "time DESC");
        }
        // Any other order value, including null, yields no cursor, so callers must check for null.
        return null;
    }
}
