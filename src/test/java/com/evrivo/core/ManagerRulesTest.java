package com.evrivo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.StartAppTest;
import com.evrivo.wrappers.engine.JNIEngine;
import com.torvibex.license.LicenseTestHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the manager resolves lists and words by.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerRulesTest {

    @Before
    public void behindTheCheck() {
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
        assertEquals(1, manager.resolveListId(searched));
    }

    @Test
    public void anArticleLinkSearchesTheWordInTheListThatHasIt() throws Exception {
        Activity words = StartAppTest.launch();
        DictionaryManager manager = CoreJobsTest.manager();
        assertTrue(manager.translate("perro", "0", new SearchState()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("perro", ((WordItem) shadowOf(words).getNextStartedActivity().getSerializableExtra("word")).getWord());
        assertFalse(manager.translate("perro", "7", new SearchState()));
        assertFalse(manager.translate(" ", "0", new SearchState()));
    }
}
