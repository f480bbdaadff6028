/*
 * Checks GameEngineHolder against the bg/es game data, the entry objects it builds and their JSON,
 * and the path helpers used by the vocabulary screens. buildEntries takes a list of indices as a
 * path: an empty list gives the top level, [1] the second topic's contents and [1, 0] the first
 * topic inside that. Each opened holder is closed at the end of its test.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.game_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.gameengine.GameEngineHolder;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.gameengine.TranslatedWordEntry;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.gameengine.WordEntry;

import org.json.JSONArray;
import org.json.JSONObject;
import com.torvibex.license.LicenseTestHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The rules the games' vocabulary rests on: the game dictionary as GameEngineHolder reads it from
 * the sample game file, the stored entries' JSON and the path tests.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesRulesTest {

    @Before
    public void allowTheLicence() {
        LicenseTestHelper.allow();
    }

    @Test
    public void theGameDictionaryOpensInEitherDirectionAndNotWithoutAFile() {
        // Both language orders open the same data with four top-level entries; an unknown pair
        // yields null rather than throwing, and so does the path [0, 0].
        GameEngineHolder bgEs = GameEngineHolder.open("bg", "es");
        GameEngineHolder esBg = GameEngineHolder.open("es", "bg");
        assertEquals("bg_es.dat", bgEs.getCurrentGame());
        assertEquals(4, bgEs.buildEntries(Arrays.asList()).size());
        assertEquals(4, esBg.buildEntries(Arrays.asList()).size());
        assertNull(GameEngineHolder.open("de", "en"));
        assertNull(bgEs.buildEntries(Arrays.asList(0, 0)));
        bgEs.close();
        esBg.close();
    }

    @Test
    public void aRowsLastColumnIsItsFlagAndTheEntriesWriteTheirJson() throws Exception {
        GameEngineHolder holder = GameEngineHolder.open("bg", "es");
        // Entries at [0]: the first is not flagged and the third is flagged.
        List food = holder.buildEntries(Arrays.asList(0));
        assertFalse(((WordEntry) food.get(0)).isFlagged());
        assertTrue(((WordEntry) food.get(2)).isFlagged());
        // Entry 1 at [1, 0] is a word with two translations, a pronunciation and an example.
        TranslatedWordEntry cat = (TranslatedWordEntry) holder.buildEntries(Arrays.asList(1, 0)).get(1);
        assertEquals(Arrays.asList("gato", "gata"), cat.getTranslations());
        assertEquals("ˈkɔtka", cat.getPronunciation());
        assertEquals("Котката спи.", cat.getExample());

        // The "ierarhy" key, spelled as stored, holds the parent path plus the entry's own index:
        // [1,0] plus 1 gives [1,0,1].
        JSONObject word = cat.toJson("bg", "es");
        assertEquals("котка", word.getString("word"));
        assertEquals("[1,0,1]", word.getString("ierarhy"));
        assertEquals("[\"gato\",\"gata\"]", word.getJSONArray("wordtranslates").toString());
        assertFalse(word.getString("Blob").isEmpty());
        // A topic's JSON carries its name and its path [1,1], but no word key.
        JSONObject topic = ((WordEntry) holder.buildEntries(Arrays.asList(1)).get(1)).toJson("bg", "es");
        assertEquals("Диви", topic.getString("name"));
        assertEquals("[1,1]", topic.getString("ierarhy"));
        assertFalse(topic.has("word"));
        holder.close();
    }

    @Test
    public void pathsMatchByWholeIndices() throws Exception {
        // Each index is written followed by a dot, so [2, 5] gives "2.5." whether it comes from a
        // list or a JSONArray.
        assertEquals("2.5.", GroupHelper.toPath(Arrays.asList(2, 5)));
        assertEquals("2.5.", GroupHelper.toPath(new JSONArray("[2,5]")));
        JSONArray stored = new JSONArray().put(new JSONObject().put("ierarhy", new JSONArray("[1]")));
        // A stored topic [1] covers [1, 0] but not [11], so paths match by whole indices and not
        // by leading digits.
        assertTrue(SettingsGamesActivityGroups.isUnderSelectedPath(stored, new java.util.ArrayList(Arrays.asList(1, 0))));
        assertFalse(SettingsGamesActivityGroups.isUnderSelectedPath(stored, new java.util.ArrayList(Arrays.asList(11))));
    }
}
