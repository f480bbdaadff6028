/*
 * Checks the manager's rules for mapping a word item to a list id, for comparing word items, for
 * reloading after release, and for turning an article link into a word search. All of these go
 * through the Application's single manager. For that reason the reload test swaps the
 * configuration only inside try/finally and then loads again, so later tests still find a loaded
 * dictionary.
 */
package com.evrivo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.StartAppTest;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.config.AppConfig;
import com.evrivo.wrappers.engine.JNIEngine;
import com.torvibex.dictionary.LaunchApplication;
import com.torvibex.license.LicenseTestHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

/**
 * The rules the manager resolves lists and words by.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerRulesTest {

    @Before
    public void behindTheCheck() {
        // Lets the licence check pass, so the app starts as usual.
        LicenseTestHelper.allow();
    }

    @Test
    public void aWordIsResolvedToTheListOfItsLanguage() {
        DictionaryManager manager = CoreJobsTest.manager();
        WordItem perro = CoreJobsTest.word(1, "perro");
        assertEquals(1, manager.resolveListId(perro));
        WordItem searched = perro.copy();
        searched.setListType(JNIEngine.eWordListType.REGULAR_SEARCH);
        searched.setWordType(0);
        // Changing only the list type to a regular search and the word type to 0 still resolves to
        // list 1.
        assertEquals(1, manager.resolveListId(searched));
        searched.setListType(JNIEngine.eWordListType.IN_APP);
        searched.setExtras(new WordExtras(Language.German));
        // With the IN_APP list type and extras that name German, the result becomes list 0.
        assertEquals(0, manager.resolveListId(searched));
    }

    @Test
    public void aWordKeepsItsHashAtAnotherPosition() {
        WordItem perro = CoreJobsTest.word(1, "perro");
        WordItem moved = perro.copy();
        moved.setPosition(perro.getPosition() + 3);
        // Equality and the hash ignore the position: an item moved three places still equals the
        // original and has the same hash, so sets and maps keyed by items stay consistent.
        assertEquals(perro, moved);
        assertEquals(perro.hashCode(), moved.hashCode());
    }

    @Test
    public void aReleasedManagerReportsAFailedLoadAndLoadsAgain() throws Exception {
        DictionaryManager manager = CoreJobsTest.manager();
        // Released first, so that the next access has to load again and reads the configuration
        // swapped in below.
        manager.release();
        JSONObject settings;
        try (InputStream in = LaunchApplication.getInstance().getAssets().open("settings.json")) {
            settings = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        settings.getJSONArray("pairs").getJSONObject(0).getJSONArray("entries").getJSONObject(0)
                .put("path", "dictionary/missing.dat");
        Constructor<AppConfig> config = AppConfig.class.getDeclaredConstructor(JSONObject.class);
        config.setAccessible(true);
        Field instance = AppConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // AppConfig's JSON constructor is not public. The test therefore builds the config by
        // reflection and stores it in the static instance field, so the altered settings are the
        // ones the manager loads from.
        instance.set(null, config.newInstance(settings));
        try {
            // With the path broken, getDictionary returns null rather than throwing.
            assertNull(manager.getDictionary());
        } finally {
            // Runs in finally, so the swap is undone even when the assertion fails.
            instance.set(null, null);
        }
        // With the real configuration back, initialize(false) loads again and returns SUCCESS.
        assertEquals(LoadStatus.SUCCESS, manager.initialize(false));
        assertEquals("2026.1", manager.getDictionary().getVersion());
    }

    @Test
    public void anArticleLinkSearchesTheWordInTheListThatHasIt() throws Exception {
        // The words screen must be up, because the search result starts a new activity from it.
        Activity words = StartAppTest.launch();
        DictionaryManager manager = CoreJobsTest.manager();
        // The link names list "0", yet 'perro' is a word of list 1. It is still found and opened,
        // because the search moves to the list that holds the word.
        assertTrue(manager.translate("perro", "0", new SearchState()));
        // The start of the next activity is posted to the main looper, so the looper must run
        // before the started intent can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("perro", ((WordItem) shadowOf(words).getNextStartedActivity().getSerializableExtra("word")).getWord());
        // A list id with no list, 7, returns false, and so does a blank word.
        assertFalse(manager.translate("perro", "7", new SearchState()));
        assertFalse(manager.translate(" ", "0", new SearchState()));
    }
}
