/*
 * Tests the history and favourites stores directly, writing rows through each store's database
 * field to build states that the app would only reach over time. Before each test the setup waits
 * for the start's own re-keying, so its background writes cannot land between a test's rows and
 * its assertions. refreshFavorites is checked against the version kept in the HistoryFavorites
 * preferences. It leaves stored ids alone when that version matches, and re-keys them when the
 * version differs or when the refresh is forced. A row holding only text is resolved by its word
 * and language.
 */
package com.evrivo.core.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.evrivo.core.CoreJobsTest;
import com.evrivo.core.DictionaryUtils;
import com.evrivo.core.EngineSession;
import com.evrivo.core.WordItem;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.PrefsFile;
import com.evrivo.wrappers.engine.JNIEngine;
import com.torvibex.dictionary.FavoritesSortOrder;
import com.torvibex.dictionary.LaunchApplication;
import com.torvibex.license.LicenseTestHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The rules of the stored history and favourites: the history's cap and the re-keying of stored
 * words after the dictionary changed.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreRulesTest {

    private Context context;
    /**
     * The preferences that record which dictionary version each store was keyed for, such as
     * "ouf_favorites_bg_es".
     */
    private SharedPreferences versions;

    @Before
    public void awaitTheStartsOwnRekeying() throws InterruptedException {
        LicenseTestHelper.allow();
        context = LaunchApplication.getInstance();
        versions = PrefsFile.getPreferences(context, PrefsFile.HistoryFavorites);
        // The wait happens before every test, because each test writes rows that the start's
        // re-keying could otherwise change.
        CoreJobsTest.awaitPrepared();
    }

    private static WordItem word(int listId, String text) {
        return CoreJobsTest.word(listId, text);
    }

    @Test
    public void historyKeepsTheNewestThousandWords() throws InterruptedException {
        HistoryStore history = new HistoryStore(context);
        history.open();
        WordItem agua = word(1, "agua");
        history.addItem(agua);
        Thread.sleep(5); // the later words are newer by time, not only by insertion
        WordItem mar = word(1, "mar");
        // The same word is added a thousand times on top of the one earlier row. After 1001 adds
        // the table holds exactly 1000 rows, and the 'agua' row is the one dropped. This shows
        // that repeats of one word each take a row and that the oldest row goes first.
        for (int i = 0; i < 1000; i++) {
            history.addItem(mar);
        }
        // history.database is visible within this package, so the test counts rows directly.
        assertEquals(1000, DatabaseUtils.queryNumEntries(history.database, "history"));
        assertEquals(0, DatabaseUtils.queryNumEntries(history.database, "history", "id=" + agua.getGlobalId()));
        history.close();
    }

    @Test
    public void storedWordsAreKeyedAnewWhenTheDictionaryVersionChanges() {
        FavoritesStore favorites = new FavoritesStore(context);
        favorites.open();
        WordItem pan = word(1, "pan");
        favorites.addItem(pan);
        ContentValues old = new ContentValues();
        old.put("id", 7777);
        old.put("list", 9);
        // With no where clause, every favourite row gets id 7777 and list 9, a key that no longer
        // matches the word.
        favorites.database.update("favorites", old, null, null);
        ContentValues textOnly = new ContentValues();
        textOnly.put("word", "вода");
        textOnly.put("language", "bg");
        textOnly.put("time", 1L);
        // A row with only text, language and time, and no id, which the refresh has to resolve by
        // looking 'вода' up in the Bulgarian list.
        favorites.database.insert("favorites", null, textOnly);

        FavoritesStore.refreshFavorites(context, LaunchApplication.getInstance().getDictionaryManager().getEngine(), false);
        // The stored version is unchanged and there is no force, so the refresh keeps the stale
        // 7777.
        assertEquals(7777, idOf(favorites, pan));

        // Recording an older version for the bg–es favourites makes the next refresh see a changed
        // dictionary.
        versions.edit().putString("ouf_favorites_bg_es", "2025.1").apply();
        FavoritesStore.refreshFavorites(context, LaunchApplication.getInstance().getDictionaryManager().getEngine(), false);
        assertEquals(pan.getGlobalId(), idOf(favorites, pan));
        assertEquals(word(0, "вода").getGlobalId(), idOf(favorites, word(0, "вода")));
        // After that refresh both rows carry ids from the current dictionary, and the stored
        // version is now 2026.1, so an unforced refresh would leave the rows alone again.
        assertEquals("2026.1", versions.getString("ouf_favorites_bg_es", null));

        favorites.database.update("favorites", old, null, null);
        // The stale key is written back while the versions already match, and force true re-keys
        // it anyway.
        FavoritesStore.refreshFavorites(context, LaunchApplication.getInstance().getDictionaryManager().getEngine(), true);
        assertEquals(pan.getGlobalId(), idOf(favorites, pan));
        favorites.close();
    }

    @Test
    public void aTextOnlyWordIsStoredOnceWhereItsLanguageHasTwoLists() throws Exception {
        FavoritesStore favorites = new FavoritesStore(context);
        favorites.open();
        // Empties the whole table, seeded folder rows included, so the count below sees only what
        // the refresh leaves.
        favorites.database.delete("favorites", null, null);
        ContentValues textOnly = new ContentValues();
        textOnly.put("word", "пия");
        textOnly.put("language", "bg");
        textOnly.put("time", 1L);
        favorites.database.insert("favorites", null, textOnly);
        try (AssetFileDescriptor topics = context.getAssets().openFd("dictionary/bg_es_topics.dat")) {
            // The engine is opened on the topics file, a second list for Bulgarian, so 'пия' could
            // match in two lists. A count of one shows the word is stored once.
            FavoritesStore.refreshFavorites(context, new EngineSession(new JNIEngine(),
                    DictionaryUtils.getDataDirectory(context), topics.getStartOffset(), topics.getLength()), true);
        }
        assertEquals(1, DatabaseUtils.queryNumEntries(favorites.database, "favorites"));
        favorites.close();
    }

    @Test
    public void favouritesComeInTheOrderAsked() {
        FavoritesStore favorites = new FavoritesStore(context);
        favorites.open();
        favorites.database.delete("favorites", null, null);
        favorites.addItem(word(1, "agua"));
        ContentValues older = new ContentValues();
        older.put("time", 1L);
        // Backdating the only row to time 1 makes 'agua' the older entry, however fast the two
        // adds run.
        favorites.database.update("favorites", older, null, null);
        favorites.addItem(word(1, "mar"));
        // 'agua' is both first in the alphabet and older, so each ascending order starts with it
        // and each descending order starts with 'mar'.
        assertEquals("mar", firstWord(favorites, FavoritesSortOrder.ALPHABET_SORT_DESC));
        assertEquals("agua", firstWord(favorites, FavoritesSortOrder.ALPHABET_SORT_ASC));
        assertEquals("agua", firstWord(favorites, FavoritesSortOrder.DATE_SORT_ASC));
        assertEquals("mar", firstWord(favorites, FavoritesSortOrder.DATE_SORT_DESC));
        favorites.close();
    }

    private static String firstWord(FavoritesStore store, FavoritesSortOrder order) {
        Cursor cursor = store.queryFavoritesSorted(new ArrayList(), order);
        try {
            assertTrue(cursor.moveToFirst());
            // The word column is stored encoded; decodeField(…, 0) turns it back into the plain
            // text compared by the callers.
            return WordListStore.decodeField(cursor.getString(cursor.getColumnIndex("word")), 0);
        } finally {
            cursor.close();
        }
    }

    private static int idOf(WordListStore store, WordItem item) {
        Cursor cursor = store.database.query("favorites", new String[]{"id"}, "word=?",
                new String[]{com.evrivo.branding.BrandingConfig.getInstance().getWordKey(item)}, null, null, null);
        try {
            assertTrue(cursor.moveToFirst());
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }
}
