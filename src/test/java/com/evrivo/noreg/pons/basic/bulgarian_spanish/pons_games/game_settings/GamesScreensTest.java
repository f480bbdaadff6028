/*
 * Drives the games screen and the vocabulary level screens from the app's launch. gamesScreen
 * launches the app, clicks the drawer's Games row and builds SettingsGamesActivity from the intent
 * that click started; each vocabulary level is its own SettingsGamesActivityGroups, built by level
 * from a started intent. The row helpers idle the main looper before reading list children, and
 * open leaves a level the way the app does before building the next one. Selections are held in
 * chosenTopics and chosenWords as JSON objects whose "ierarhy" array is the entry's path, and
 * stored selections are read and written through GroupHelper and PreferenceStorage.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.game_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrivo.core.PreferenceStorage;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.LockedDialog;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.StartAppTest;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs.CommonDialog;

import org.json.JSONArray;
import com.torvibex.dictionary.WordsScreenTest;
import com.torvibex.license.LicenseTestHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The games screen and the vocabulary screen, opened from the app's start through the drawer, on
 * the sample game dictionary.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesScreensTest {

    @Before
    public void allowTheLicence() {
        LicenseTestHelper.allow();
    }

    /** Starts the app from the launcher and opens the games screen through the drawer's item. */
    public static SettingsGamesActivity gamesScreen() throws Exception {
        Activity words = StartAppTest.launch();
        ListView drawer = words.findViewById(R.id.left_drawer);
        int item = 0;
        // Matches the literal English label rather than a string resource, so this helper depends
        // on the English texts; the scan has no bound, so the row must exist.
        while (!"Games".equals(drawer.getAdapter().getItem(item))) {
            item++;
        }
        drawer.performItemClick(null, item, item);
        Intent intent = started(words);
        // Resolving the intent through the package manager proves it targets SettingsGamesActivity
        // before that activity is built from it.
        assertEquals(SettingsGamesActivity.class.getName(), words.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(SettingsGamesActivity.class, intent).setup().get();
    }

    static ActivityController<SettingsGamesActivityGroups> level(Intent intent) {
        return Robolectric.buildActivity(SettingsGamesActivityGroups.class, intent).setup();
    }

    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static View row(SettingsGamesActivityGroups screen, int position) {
        ListView list = screen.findViewById(R.id.settings_listview_categories);
        // Idling first lets pending work run before children are read; getChildAt counts from the
        // first visible row, so positions match adapter positions only while the list is
        // unscrolled.
        ShadowLooper.idleMainLooper();
        return list.getChildAt(position);
    }

    static void tap(SettingsGamesActivityGroups screen, int position) {
        ListView list = screen.findViewById(R.id.settings_listview_categories);
        list.performItemClick(row(screen, position), position, position);
    }

    /** Opens a topic's level as a user would: the row's control, this level paused and left. */
    static ActivityController<SettingsGamesActivityGroups> open(ActivityController<SettingsGamesActivityGroups> from, int position) {
        row(from.get(), position).findViewById(R.id.settings_game_catalog_open).performClick();
        // The open control must finish the current level; pausing and stopping it before building
        // the next level follows the order a device would use.
        assertTrue(from.get().isFinishing());
        from.pause().stop();
        return level(started(from.get()));
    }

    static int colour(View view) {
        // Throws a ClassCastException unless the background is a plain ColorDrawable; the colour
        // is compared as an int.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void theFreeGameListOpensOnlyTheFirstGame() throws Exception {
        SettingsGamesActivity screen = gamesScreen();
        ListView games = screen.findViewById(R.id.settings_games_list);
        ShadowLooper.idleMainLooper();
        assertEquals(6, games.getAdapter().getCount());
        assertEquals("Snake", games.getAdapter().getItem(2));
        // The first row has no status background and the second has one; tapping the third row,
        // Snake, shows the LockedDialog and starts nothing.
        assertNull(games.getChildAt(0).findViewById(R.id.game_status).getBackground());
        assertNotNull(games.getChildAt(1).findViewById(R.id.game_status).getBackground());
        games.performItemClick(games.getChildAt(2), 2, 2);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LockedDialog);
        assertNull(started(screen));
    }

    @Test
    public void theChosenCellIsHighlightedAndFoundAgainAtTheNextStart() throws Exception {
        SettingsGamesActivity screen = gamesScreen();
        TextView own = screen.findViewById(R.id.settings_change_own_vocabulary);
        // The own-vocabulary control stays disabled until a cell is chosen.
        assertFalse(own.isEnabled());
        ((View) screen.cells.get(2)).performClick();
        // The chosen cell takes the highlight colour and the other cells are white.
        assertEquals(Color.parseColor("#B4E7C1"), colour((View) screen.cells.get(2)));
        assertEquals(Color.WHITE, colour((View) screen.cells.get(0)));
        assertTrue(own.isEnabled());

        SettingsGamesActivity again = gamesScreen();
        // A fresh launch restores selectedIndex 2, so the choice is stored between starts.
        assertEquals(2, again.selectedIndex);
        assertEquals(Color.parseColor("#B4E7C1"), colour((View) again.cells.get(2)));
        ((TextView) again.findViewById(R.id.settings_change_own_vocabulary)).performClick();
        Intent top = started(again);
        assertEquals(SettingsGamesActivityGroups.class.getName(), top.getComponent().getClassName());
        // The level intent carries the source language "bg" and the chosen cell index 2 as
        // "typeofsample".
        assertEquals("bg", top.getStringExtra("changedLangFrom"));
        assertEquals(2, top.getIntExtra("typeofsample", -1));
    }

    @Test
    public void topicsAndWordsAreChosenLevelByLevel() throws Exception {
        SettingsGamesActivity games = gamesScreen();
        ((View) games.cells.get(2)).performClick();
        games.findViewById(R.id.settings_change_own_vocabulary).performClick();
        ActivityController<SettingsGamesActivityGroups> topLevel = level(started(games));
        SettingsGamesActivityGroups top = topLevel.get();
        assertEquals("Choose vocabulary", top.getActionBar().getTitle());

        tap(top, 0);
        // Tapping row 0 colours it and stores the topic path [0]; tapping row 3 shows the
        // LockedDialog and adds nothing.
        assertEquals(Color.parseColor("#d9f3e0"), colour(row(top, 0)));
        assertEquals("[0]", top.chosenTopics.getJSONObject(0).getString("ierarhy"));
        tap(top, 3);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LockedDialog);
        assertEquals(1, top.chosenTopics.length());

        ActivityController<SettingsGamesActivityGroups> animals = open(topLevel, 1);
        assertEquals("Животни", animals.get().getActionBar().getTitle());
        // Opening row 1 and then row 0 reaches the level whose hierarchy is [1, 0].
        ActivityController<SettingsGamesActivityGroups> petsLevel = open(animals, 0);
        SettingsGamesActivityGroups pets = petsLevel.get();
        assertEquals(Arrays.asList(1, 0), pets.hierarchy);

        // Tapping the same word row twice adds the word [1,0,1] and then removes it.
        tap(pets, 1);
        assertEquals("[1,0,1]", pets.chosenWords.getJSONObject(0).getString("ierarhy"));
        tap(pets, 1);
        assertEquals(0, pets.chosenWords.length());
        RoboMenuItem selectAll = new RoboMenuItem(R.id.select_deselect_items);
        // Select all adds this level's own path [1,0] after the earlier topic [0] and relabels the
        // item; choosing it again removes that topic and restores the label.
        pets.onOptionsItemSelected(selectAll);
        assertEquals("[1,0]", pets.chosenTopics.getJSONObject(1).getString("ierarhy"));
        assertEquals("Clear selection", selectAll.getTitle());
        pets.onOptionsItemSelected(selectAll);
        assertEquals(1, pets.chosenTopics.length());
        assertEquals("Select all", selectAll.getTitle());

        pets.onOptionsItemSelected(new RoboMenuItem(R.id.action_help));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonDialog);
        // After a tap and the back key, the paused level starts its parent: hierarchy [1], row 0
        // in its own colour, and the stored groups still begin with [0].
        tap(pets, 1);
        pets.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        petsLevel.pause();
        SettingsGamesActivityGroups back = level(started(pets)).get();
        assertEquals("Животни", back.getActionBar().getTitle());
        assertEquals(Arrays.asList(1), back.hierarchy);
        assertEquals(Color.parseColor("#fffdf0"), colour(row(back, 0)));
        assertEquals("[0]", ((JSONArray) GroupHelper.loadGroups("bg_es", "bg", "es").second).getJSONObject(0).getString("ierarhy"));

        // Home finishes the level and starts one with an empty IERARHY list, that is, the top
        // level.
        WordsScreenTest.homeButton(back).performClick();
        assertTrue(back.isFinishing());
        assertEquals(Arrays.asList(), started(back).getIntegerArrayListExtra("IERARHY"));
    }

    @Test
    public void aFullLevelMergesUpAndAStoredTopicSplits() throws Exception {
        ArrayList path = new ArrayList(Arrays.asList(1, 0));
        SettingsGamesActivityGroups pets = level(SettingsGamesActivityGroups.createIntent(
                RuntimeEnvironment.getApplication(), path, "bg", "es", false, 2)).get();
        // Tapping both word rows of [1, 0] replaces the two words with the topic [1,0]; tapping
        // row 0 again splits it, leaving only the word [1,0,1].
        tap(pets, 0);
        tap(pets, 1);
        assertEquals(0, pets.chosenWords.length());
        assertEquals("[1,0]", pets.chosenTopics.getJSONObject(0).getString("ierarhy"));
        tap(pets, 0);
        assertEquals(0, pets.chosenTopics.length());
        assertEquals("[1,0,1]", pets.chosenWords.getJSONObject(0).getString("ierarhy"));
    }

    @Test
    public void aTopicTakenOutOfAStoredTopicTwoLevelsUpIsChosenAgainByItsRow() throws Exception {
        // Stores the topic [1] directly under the key from loadKeys, then opens the level [1, 2],
        // which lies inside it.
        PreferenceStorage.save("[{\"ierarhy\":[1]}]", GroupHelper.loadKeys("bg_es").second);
        SettingsGamesActivityGroups birds = level(SettingsGamesActivityGroups.createIntent(
                RuntimeEnvironment.getApplication(), new ArrayList(Arrays.asList(1, 2)), "bg", "es", false, 2)).get();
        // Tapping row 0 takes that entry out of the stored topic, which is rewritten as finer
        // entries, the second being the sibling topic [1,1]; tapping the row again collapses them
        // back to [1].
        tap(birds, 0);
        assertEquals("[1,1]", birds.chosenTopics.getJSONObject(1).getString("ierarhy"));
        tap(birds, 0);
        assertEquals(1, birds.chosenTopics.length());
        assertEquals("[1]", birds.chosenTopics.getJSONObject(0).getString("ierarhy"));
    }
}
