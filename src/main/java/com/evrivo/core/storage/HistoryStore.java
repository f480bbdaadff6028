package com.evrivo.core.storage;

import android.content.Context;
import android.database.Cursor;
import android.util.Pair;

import com.evrivo.core.EngineSession;
import com.evrivo.core.WordItem;
import com.evrivo.core.lookup.NeighbourLookup;
import com.torvibex.dictionary.LaunchApplication;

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

    /** The words of the history, newest first, as the dictionary finds them. */
    private List<WordItem> getWords() {
        return NeighbourLookup.normalize(NeighbourLookup.search(
                LaunchApplication.getInstance().getDictionaryManager().getDictionary(), this, null));
    }

    /** The words before (newer) and after (older) a word in the history; null when it lacks the word. */
    public final Pair getNeighbours(WordItem item) {
        List<WordItem> words = getWords();
        for (WordItem word : words) {
            if (word.getWord().equals(item.getWord())) {
                return NeighbourLookup.findNeighbours(words, item);
            }
        }
        return null;
    }

    /** The words before and after the newest word of the history; null when it is empty. */
    public final Pair getNeighbours() {
        List<WordItem> words = getWords();
        return words.isEmpty() ? null : NeighbourLookup.findNeighbours(words, words.get(0));
    }
}
