/*
 * Exercises the dictionary loaded at the app's start, through the Application's own manager. It
 * covers the load state and version, finding a word by its text and by its position, the history
 * and favourites writes that showing a word causes, and morphological lookup. The static helpers
 * manager, word and awaitPrepared are shared with the other core and storage tests, so they are
 * part of those tests' setup. Tests that touch the stored lists call awaitPrepared first, so that
 * the start's background re-keying cannot overwrite their rows.
 */
package com.evrivo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.database.Cursor;

import com.evrivo.core.storage.FavoritesStore;
import com.evrivo.core.storage.HistoryStore;
import com.evrivo.morphology.LookupResult;
import com.evrivo.morphology.MorphologyLookup;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.PrefsFile;
import com.torvibex.dictionary.LaunchApplication;
import com.torvibex.license.LicenseTestHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The core's jobs, each through the app's own start (the Application of the manifest loads the
 * sample dictionary through the engine stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {

    @Before
    public void behindTheCheck() {
        // Runs before every test so that the licence check lets the app start normally; the other
        // test classes here do the same in their own setup.
        LicenseTestHelper.allow();
    }

    /** Waits until the start's own re-keying of stored words (a background task) is done. */
    public static void awaitPrepared() throws InterruptedException {
        // The loop treats this key's presence in the HistoryFavorites preferences as the sign that
        // the start's re-keying has finished.
        SharedPreferences versions = PrefsFile.getPreferences(LaunchApplication.getInstance(), PrefsFile.HistoryFavorites);
        // Polls at most 500 times, 10 ms apart, which is about five seconds. If the key never
        // appears, the loop simply ends and the caller goes on without failing.
        for (int i = 0; i < 500 && !versions.contains("ouf_favorites_bg_es_a"); i++) {
            Thread.sleep(10);
        }
    }

    public static DictionaryManager manager() {
        // Returns the manager the running app itself uses, not a fresh one, so a state change made
        // by one test call is seen by later calls.
        return LaunchApplication.getInstance().getDictionaryManager();
    }

    public static WordItem word(int listId, String text) {
        Dictionary dictionary = manager().getDictionaryById(listId);
        // If the list lacks the text, findWordPosition returns -1, and that position is passed to
        // getWordItem as it is. Callers must therefore pass a word that list holds.
        return dictionary.getWordItem((String) null, dictionary.findWordPosition(text), false);
    }

    @Test
    public void theDictionaryLoadsAtStart() {
        assertTrue(manager().isLoaded());
        // The bundled test dictionary reports version 2026.1 and holds three lists; the storage
        // tests compare stored versions against this same string.
        assertEquals("2026.1", manager().getDictionary().getVersion());
        assertEquals(3, manager().getDictionary().getDictionaryCount());
    }

    @Test
    public void aWordIsFoundByItsTextAndTheWordsOfAListComeAsWordItems() {
        Dictionary bgEs = manager().getDictionaryById(0);
        // Lookup ignores case here: the capitalised text finds the entry stored in lower case.
        int position = bgEs.findWordPosition("Куче");
        WordItem item = bgEs.getWordItem((String) null, position, false);
        assertEquals("куче", item.getWord());
        assertEquals("perro", item.getTranslation());
        assertEquals(position, item.getSourceIndex());
        // -1 marks a text that the list does not hold.
        assertEquals(-1, bgEs.findWordPosition("маса"));

        Dictionary esBg = manager().getDictionaryById(1);
        List<String> words = new ArrayList<>();
        // Walks every position of list 1 in order. The words come back in the list's own order, so
        // 'agua' comes before 'árbol'.
        for (int i = 0; i < esBg.getWordsCount(); i++) {
            words.add(esBg.getWordItem((String) null, i, false).getWord());
        }
        assertEquals(23, words.size());
        assertEquals("agua", words.get(0));
        assertEquals("árbol", words.get(1));
        WordItem perro = word(1, "perro");
        assertEquals("ˈpero", perro.getPronunciation());
        assertEquals("m", perro.getPartOfSpeech());
        assertEquals("куче", perro.getTranslation());
    }

    @Test
    public void aShownWordGoesIntoHistoryAndItsFavouriteIsUpdated() throws InterruptedException {
        // Waits for the start's re-keying so that it cannot rewrite the favourite stored below.
        awaitPrepared();
        WordItem gato = word(1, "gato");
        FavoritesStore favorites = new FavoritesStore(LaunchApplication.getInstance());
        favorites.open().addItem(gato);
        WordItem stale = gato.copy();
        stale.setGlobalId(999);
        // updateExisting with a copy whose id is 999 leaves the stored favourite with a stale id,
        // which prepareWord is then expected to correct.
        favorites.updateExisting(stale);

        // Showing the word must do two things: add it to history and give its favourite the word's
        // current global id.
        manager().prepareWord(gato);

        HistoryStore history = new HistoryStore(LaunchApplication.getInstance());
        history.open();
        // History is queried by language; 'es' is the language of list 1.
        Cursor shown = history.queryByLanguage("es");
        assertTrue(shown.moveToFirst());
        assertEquals(gato.getGlobalId(), shown.getInt(shown.getColumnIndexOrThrow("id")));
        Cursor favourite = favorites.queryFolder(new ArrayList());
        do {
            assertTrue(favourite.moveToNext()); // past the folders the first start seeds
        } while (favourite.getInt(favourite.getColumnIndexOrThrow("folder_flag")) != 0);
        assertEquals(gato.getGlobalId(), favourite.getInt(favourite.getColumnIndexOrThrow("id")));
        shown.close();
        favourite.close();
        history.close();
        favorites.close();
    }

    @Test
    public void morphologyFindsEntriesAndBaseForms() {
        Dictionary bgEs = manager().getDictionaryById(0);
        // The input holds two comma-separated words, and one result comes back per word, in input
        // order. The inflected 'ябълки' stays as the result's word, while its first match is the
        // base form 'ябълка'.
        List<LookupResult> results = MorphologyLookup.lookup(bgEs, "ябълки, куче");
        assertEquals(2, results.size());
        assertEquals("ябълки", results.get(0).word);
        assertEquals("ябълка", ((WordItem) results.get(0).matches.getFirst()).getWord());
        assertEquals("куче", ((WordItem) results.get(1).matches.getFirst()).getWord());
    }
}
