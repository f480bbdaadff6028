/*
 * Checks how the quiz builder weights words for "bg", using recorded answer statistics. Setup
 * waits for CoreJobsTest.awaitPrepared before taking the application and building a
 * WordQuizBuilder, and opens a WordStatStore that the After method closes. One test records wrong
 * answers through that store and then counts draws over 500 generateWords calls for each word
 * list. The other feeds WordStat entries to a WeightCollector directly and reads the weights it
 * appends to a list.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Pair;

import com.evrivo.core.CoreJobsTest;
import com.evrivo.core.storage.FavoritesStore;
import com.evrivo.core.storage.HistoryStore;
import com.evrivo.core.storage.WordStatStore;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.evrivo_games.GameDictionaries;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.spell_game.WordStat;
import com.torvibex.dictionary.LaunchApplication;
import com.torvibex.license.LicenseTestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The quiz words' weights: how a word's answers, favourites and history weigh, and the weighted draw
 * in each word list of the dictionary.
 */
@RunWith(RobolectricTestRunner.class)
public class WordQuizRulesTest {

    private Context app;
    private WordQuizBuilder builder;
    private WordStatStore stats;

    @Before
    public void openTheQuizWords() throws InterruptedException {
        LicenseTestHelper.allow();
        CoreJobsTest.awaitPrepared();
        app = LaunchApplication.getInstance();
        builder = new WordQuizBuilder("bg", app, false);
        stats = new WordStatStore(app).open();
    }

    @After
    public void close() {
        stats.close();
    }

    /** How often each word of the list is drawn, one word a draw. */
    private Map<String, Integer> draws(int list, int times) {
        // A word that is never drawn has no key here, so the map's size is the number of distinct
        // words reached.
        Map<String, Integer> drawn = new HashMap<>();
        for (int i = 0; i < times; i++) {
            // List 0 is asked for with the index list [1] and any other list with [0, 1]; each
            // returned element is a Pair whose first value is the word, counted once per
            // appearance.
            for (Object word : builder.generateWords(app, new ArrayList<>(list == 0 ? Arrays.asList(1) : Arrays.asList(0, 1)), false)) {
                drawn.merge((String) ((Pair) word).first, 1, Integer::sum);
            }
        }
        return drawn;
    }

    private static void assertDrawnMost(String heavy, Map<String, Integer> drawn) {
        for (Map.Entry<String, Integer> word : drawn.entrySet()) {
            // Passes when every other word was drawn strictly fewer times than the heavy one; the
            // heavy word must have been drawn at least once, or drawn.get(heavy) is null and
            // unboxing it throws.
            assertTrue(word.getKey(), word.getKey().equals(heavy) || word.getValue() < drawn.get(heavy));
        }
    }

    @Test
    public void aHeavyWordIsDrawnMostAndEveryWordOfEachListStaysReachable() {
        // the fourth word of each list (sorted), answered wrong three times: 3.7 against 1
        stats.record("град", 3, false);
        stats.record("град", 3, false);
        stats.record("град", 3, false);
        // The index runs on past the first list's 22 words (asserted below), so 22 + 3 is the
        // second list's fourth index.
        stats.record("bonito", 22 + 3, false);
        stats.record("bonito", 22 + 3, false);
        stats.record("bonito", 22 + 3, false);

        Map<String, Integer> first = draws(0, 500);
        // 500 draws must reach all 22 words of the first list, so no word's weight shuts it out.
        assertEquals(22, first.size());
        assertDrawnMost("град", first);
        Map<String, Integer> second = draws(1, 500);
        assertEquals(23, second.size());
        assertDrawnMost("bonito", second);
    }

    @Test
    public void aWordWeighsByItsAnswersFavouriteAndHistory() {
        FavoritesStore favorites = (FavoritesStore) new FavoritesStore(app).open();
        HistoryStore history = (HistoryStore) new HistoryStore(app).open();
        favorites.addItem(CoreJobsTest.word(0, "море"));
        history.addItem(CoreJobsTest.word(0, "море"));
        history.addItem(CoreJobsTest.word(0, "книга"));
        ArrayList<Pair<Integer, Float>> weights = new ArrayList<>();
        // Each onEntry call appends one Pair of word index and weight, in call order; the
        // favourites and history stores stay open until all four entries have been fed.
        WeightCollector collector = new WeightCollector(builder, favorites, GameDictionaries.getDictionary("bg"), history, weights);
        collector.onEntry(new WordStat("град", 3, 0, 0));
        collector.onEntry(new WordStat("град", 3, 1, 1));
        collector.onEntry(new WordStat("книга", 6, 0, 0));
        collector.onEntry(new WordStat("море", 12, 3, 0));
        favorites.close();
        history.close();

        // Worked values: the word with zero counts that is neither favourite nor in history weighs
        // 1, the same word with counts 1 and 1 weighs 1.9, the history-only word with zero counts
        // weighs 15, and the word that is both favourite and in history, with counts 3 and 0,
        // weighs 0.1 × 39 at index 12.
        assertEquals(Pair.create(3, 1f), weights.get(0));
        assertEquals(1.9f, weights.get(1).second, 1e-5);
        assertEquals(15f, weights.get(2).second, 1e-5);
        assertEquals(Integer.valueOf(12), weights.get(3).first);
        assertEquals(0.1f * 39, weights.get(3).second, 1e-5);
    }
}
