/*
 * Drives one snake round through the app's own screens, from choosing a topic to restarting the
 * game. The test ticks the first topic in the vocabulary screen and opens the snake's row of the
 * games list. It then wins the round, makes a failed trace, watches the cells reset, asks for the
 * solution and restarts. Each screen is started from the intent the previous one recorded, and the
 * main looper is advanced by hand between steps so that delayed tasks run. Cell state is read back
 * as the level of each cell's background drawable, compared with CellState levels.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.GameActivity;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.YouWinFragment;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.game_settings.GamesScreensTest;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.game_settings.SettingsGamesActivity;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.game_settings.SettingsGamesActivityGroups;
import com.torvibex.dictionary.LaunchApplication;
import com.torvibex.license.LicenseTestHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.DragEventBuilder;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * A snake round as a user plays it: a topic ticked in the vocabulary screen, the snake's row of the
 * games screen, then the board.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SnakeGameTest.PaidApplication.class)
public class SnakeGameTest {

    /** The app with its full version bought, which opens every game. */
    public static class PaidApplication extends LaunchApplication {
        /**
         * Only this override differs from the real application, so any screen the test opens
         * behaves as in the bought app.
         */
        @Override
        public boolean isFullVersion() {
            return true;
        }
    }

    /**
     * Runs before the test so that the licence check lets every screen start.
     */
    @Before
    public void allowTheLicence() {
        LicenseTestHelper.allow();
    }

    /**
     * Advances the paused main looper's clock by the given time and runs every task due by then.
     * idle(0) runs only what is already due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Touches the first cell and drags through the others. */
    static void trace(List<View> cells) {
        // The ACTION_DOWN on the first cell opens the stroke. Drag-entered then goes to every cell
        // in list order, including the first, and drag-ended on the first cell closes the stroke.
        // Cell order therefore decides the letters traced.
        cells.get(0).dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        for (View cell : cells) {
            cell.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_ENTERED).build());
        }
        cells.get(0).dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_ENDED).build());
    }

    static SnakeFragment round(GameActivity screen) {
        // Lets pending fragment transactions commit, so the lookup finds the fragment just put in
        // place and not the one it replaced.
        idle(0);
        return (SnakeFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_pons_game);
    }

    static int level(View view) {
        // A cell's state is carried only by its background drawable level, so every state check
        // compares this number with CellState.getLevel().
        return view.getBackground().getLevel();
    }

    @Test
    public void aRoundOnTheChosenTopicIsWonMissedSolvedAndRestarted() throws Exception {
        // The third cell of the games grid (index 2) is clicked first, and then the own-vocabulary
        // button, which records the start of the topic screen.
        SettingsGamesActivity games = GamesScreensTest.gamesScreen();
        ((ViewGroup) games.findViewById(R.id.settings_games_cells)).getChildAt(2).performClick();
        games.findViewById(R.id.settings_change_own_vocabulary).performClick();
        // Builds the topic screen from the intent the games screen recorded, instead of a fresh
        // intent, so it gets the same extras.
        ActivityController<SettingsGamesActivityGroups> vocabulary = Robolectric.buildActivity(
                SettingsGamesActivityGroups.class, shadowOf(games).getNextStartedActivity()).setup();
        ListView topics = vocabulary.get().findViewById(R.id.settings_listview_categories);
        // Lets the list lay out its rows, since getChildAt(0) is null before that.
        idle(0);
        topics.performItemClick(topics.getChildAt(0), 0, 0);
        // Pauses the topic screen as leaving it would, before the test goes back to the games
        // screen.
        vocabulary.pause();
        ListView list = games.findViewById(R.id.settings_games_list);
        // Row 2 of the games list starts the snake game, and its GameActivity is built from the
        // recorded intent.
        list.performItemClick(list.getChildAt(2), 2, 2);
        GameActivity screen = Robolectric.buildActivity(GameActivity.class, shadowOf(games).getNextStartedActivity()).setup().get();

        SnakeFragment game = round(screen);
        // The answer comes from the ticked topic, so only its two words can appear.
        assertTrue(Arrays.asList("manzana", "pan").contains(game.answer));
        // Tracing every answer cell in order is a complete, correct stroke, and one second later
        // the win screen replaces the board.
        trace(game.answerCells);
        idle(1000);
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_pons_game) instanceof YouWinFragment);
        screen.findViewById(R.id.button_new_game).performClick();

        game = round(screen);
        // Only the first two answer cells are traced, an unfinished word, and the second cell is
        // marked failed at once.
        trace(game.answerCells.subList(0, 2));
        assertEquals(CellState.CELL_FAILED.getLevel(), level(game.answerCells.get(1)));
        // After a second every cell of the grid is back to unselected, so a failed stroke leaves
        // no marks.
        idle(1000);
        for (View[] row : game.cells) {
            for (View cell : row) {
                assertEquals(CellState.CELL_UNSELECTED.getLevel(), level(cell));
            }
        }

        game.getView().findViewById(R.id.solution_button).performClick();
        // Waits out the solution's run, which grows 200 ms a letter. For "pan" it is (3 + 6) * 200
        // + 600 = 2400 ms, and for "manzana" (7 + 6) * 200 + 600 = 3200 ms.
        idle((game.answer.length() + 6) * 200 + 600);
        // Solving lays the answer cells out as one row: each shows its own letter in the win
        // state, all share the first cell's top margin, and each left margin is larger than the
        // one before.
        for (int i = 0; i < game.answerCells.size(); i++) {
            View cell = game.answerCells.get(i);
            FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) cell.getLayoutParams();
            assertEquals(String.valueOf(game.answer.charAt(i)), ((TextView) cell).getText().toString());
            assertEquals(CellState.CELL_WIN.getLevel(), level(cell));
            assertEquals(((FrameLayout.LayoutParams) game.answerCells.get(0).getLayoutParams()).topMargin, place.topMargin);
            assertTrue(i == 0 || place.leftMargin > ((FrameLayout.LayoutParams) game.answerCells.get(i - 1).getLayoutParams()).leftMargin);
        }
        // After the solution the board is flagged over and the restart button shows. Clicking it
        // puts a new fragment in place, checked by identity.
        assertTrue(game.gameLayout.gameOver);
        assertTrue(game.restartButton.isShown());
        game.restartButton.performClick();
        assertNotSame(game, round(screen));
    }
}
