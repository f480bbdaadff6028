/*
 * Drives the words screen through Robolectric after the app's own start. Each test first answers
 * the pending licence check as allowed, launches the screen, then taps, types or picks menu and
 * dialog entries. It checks the list's rows, the adapter's selected word and groups, and the
 * intents the screen starts. Rows are read only after a fresh measure and layout, and typing runs
 * the main looper so the search's work has finished before asserting. The drawer helper alternates
 * clock advances and draws so the drawer settles before its state is read.
 */
package com.torvibex.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evrivo.core.WordItem;
import com.evrivo.core.list.WordListView;
import com.evrivo.core.storage.HistoryStore;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.StartAppTest;
import com.torvibex.ActionBarActivity;
import com.torvibex.license.LicenseTestHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The words screen's jobs, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class WordsScreenTest {
    private WordsActivity activity;
    private WordListView list;

    @Before
    public void start() throws Exception {
        // Allowing the check before launching keeps the screen from being sent to the
        // not-purchased page.
        LicenseTestHelper.allow();
        activity = (WordsActivity) StartAppTest.launch();
        list = activity.findViewById(R.id.word_list);
    }

    /** The word of the list's row at a position (group headers count). */
    private String word(int position) {
        // A fixed 480x2000 measure and layout after each change makes getChildAt see the current
        // rows. Position 0 is a group header, so word(1) is the first word.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return ((TextView) list.getChildAt(position).findViewById(R.id.word)).getText().toString();
    }

    private void type(String text) {
        ((EditText) activity.findViewById(R.id.search_field)).setText(text);
        // Runs the queued main-thread work the new text causes, so the list reflects it before any
        // assertion.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aTapOpensTheArticleOnTheWord() {
        // Row 1 is the first word under the header at 0. Tapping the word view itself, not the
        // row, must open the article.
        list.getChildAt(1).findViewById(R.id.word).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), opened.getComponent().getClassName());
        // The word arrives as a serialized WordItem under "word", and the screen's title under
        // "title".
        assertEquals("вода", ((WordItem) opened.getSerializableExtra("word")).getWord());
        assertEquals(activity.getTitle(), opened.getStringExtra("title"));

        // The second path: an item click on the list at position 2 also starts the article, with
        // that row's word.
        list.performItemClick(list.getChildAt(2), 2, 0);
        assertEquals("говоря", ((WordItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("word")).getWord());
    }

    @Test
    public void typingNarrowsTheListToTheBestMatchAndSelectsIt() {
        // "ку" puts куче first and къща next, since у sorts before ъ. The best match is also made
        // the selection.
        type("ку");
        assertEquals("куче", word(1));
        assertEquals("къща", word(2));
        assertEquals("куче", list.adapter.selected.getWord());
    }

    @Test
    public void theDirectionControlAndTheDialogChooseTheDirections() {
        TextView direction = activity.findViewById(R.id.direction_switch);
        // One tap flips the direction, so the first row becomes a Spanish word.
        direction.performClick();
        assertEquals("es → bg", direction.getText().toString());
        assertEquals("agua", word(1));

        // The menu item opens a dialog; idling lets it show before the latest dialog is looked up.
        shadowOf(activity).clickMenuItem(R.id.direction);
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.lang_both).performClick();
        ShadowLooper.idleMainLooper();
        // Both directions show one group per direction, hence 2 groups.
        assertEquals(2, list.adapter.getGroupCount());
        assertEquals(activity.getString(R.string.both_directions), direction.getText().toString());
    }

    @Test
    public void withBothDirectionsASearchSelectsTheWordOfTheDirectionThatHasIt() {
        shadowOf(activity).clickMenuItem(R.id.direction);
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.lang_both).performClick();
        // With both groups shown, the selection follows whichever group's list holds the match:
        // "pan" in one, "хл" in the other.
        type("pan");
        assertEquals("pan", list.adapter.selected.getWord());
        type("хл");
        assertEquals("хляб", list.adapter.selected.getWord());
    }

    @Test
    public void fullTextListsTheWordsWhoseTranslationHoldsTheText() {
        ((ViewGroup) activity.findViewById(R.id.search_modes)).getChildAt(1).performClick();
        type("perro");
        assertEquals(1, list.adapter.getChildrenCount(0));
        assertEquals("куче", word(1));
    }

    @Test
    public void aHistoryChangeRefreshesTheList() {
        // Emptying the adapter first shows it is the history notification, not the launch, that
        // refills the list once the looper runs.
        list.adapter.setLists(Collections.<Integer>emptyList(), Collections.<String>emptyList());
        new HistoryStore(activity).notifyChanged();
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.adapter.getGroupCount());
    }

    /** The button at the start of a screen's action bar (the drawer's, or up), which it shows. */
    public static View homeButton(Activity screen) {
        // The bar is found by the platform's own "action_bar" id in the window's decor. The first
        // shown ImageButton in it is returned.
        ViewGroup bar = screen.getWindow().getDecorView().findViewById(screen.getResources().getIdentifier("action_bar", "id", "android"));
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton && bar.getChildAt(i).isShown()) {
                return bar.getChildAt(i);
            }
        }
        // Failing here gives a clear message instead of a null tap.
        throw new AssertionError("no button");
    }

    /** Taps the action bar's button, and lets the drawer move. */
    private void tapTheDrawersButton() {
        homeButton(activity).performClick();
        // Two rounds of advancing the main looper by a second and drawing once let the drawer's
        // movement finish.
        for (int i = 0; i < 2; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            StartAppTest.drawOnce(activity);
        }
    }

    @Test
    public void theActionBarsButtonOpensAndClosesTheDrawer() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        tapTheDrawersButton();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        tapTheDrawersButton();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void theDrawerOpensTheBrandingsScreensAndTheInfoPage() throws Exception {
        ListView drawer = activity.findViewById(R.id.left_drawer);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < drawer.getCount(); i++) {
            entries.add((String) drawer.getItemAtPosition(i));
        }
        assertEquals(Arrays.asList("Favourites", "History", "Info", "Games", "Log in", "Register"), entries);
        // Position 1 is "History"; its intent is matched only by the action's suffix.
        drawer.performItemClick(null, 1, 1);
        assertTrue(shadowOf(activity).getNextStartedActivity().getAction().endsWith(".action.HISTORY"));

        // "Info" opens a screen without finishing the words screen.
        drawer.performItemClick(null, 2, 2);
        assertFalse(activity.isFinishing());
        // The started intent is used to build the info screen itself.
        ArticleActivity info = Robolectric.buildActivity(ArticleActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("About this dictionary", info.getTitle().toString());
        WebView page = info.findViewById(R.id.translation_web_view);
        // The page's HTML arrives asynchronously. Poll for up to 20 seconds, idling the main
        // looper every 10 ms, until loadDataWithBaseURL has been called.
        for (long end = System.currentTimeMillis() + 20000; shadowOf(page).getLastLoadDataWithBaseURL() == null
                && System.currentTimeMillis() < end; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
        }
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("A small sample Bulgarian–Spanish dictionary"));
    }

    @Test
    public void aNewWordsScreenFinishesTheStaleScreens() throws Exception {
        // A screen open before the new words screen starts is finished by that start, while the
        // new one stays.
        Activity stale = Robolectric.buildActivity(ActionBarActivity.class).setup().get();
        Activity fresh = StartAppTest.launch();
        assertTrue(stale.isFinishing());
        assertFalse(fresh.isFinishing());
    }
}
