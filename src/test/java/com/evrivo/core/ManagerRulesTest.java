package com.evrivo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evrivo.translation.LinkTarget;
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

    /** The words screen, as far as these rules reach it. */
    static final class Screen implements ManagerListener {
        String searched;
        int listId = -1;

        public boolean isReady() {
            return true;
        }

        public void openLink(LinkTarget target) {
        }

        public void selectWord(WordItem item) {
        }

        public void openWord(int listId, int wordId, boolean popup) {
        }

        public void search(String word, int listId, SearchState state) {
            searched = word;
            this.listId = listId;
        }

        public void scrollTo(int listId, int position) {
        }

        public void refresh() {
        }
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
    public void anArticleLinkSearchesTheWordInTheListThatHasIt() {
        DictionaryManager manager = CoreJobsTest.manager();
        Screen screen = new Screen();
        manager.setListener(screen);
        assertTrue(manager.translate("perro", "0", new SearchState()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("perro", screen.searched);
        assertEquals(1, screen.listId);
        assertFalse(manager.translate("perro", "7", new SearchState()));
        assertFalse(manager.translate(" ", "0", new SearchState()));
    }
}
