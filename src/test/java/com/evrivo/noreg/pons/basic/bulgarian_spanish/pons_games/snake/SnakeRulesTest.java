/*
 * Checks three rules behind the snake game without starting its screens. AnswerPathGenerator must
 * put an answer on a chain of distinct cells, each a horizontal or vertical neighbour of the last.
 * GameActivity.buildRound must build a round's questions and answers from the stored words and the
 * words of the stored topics, and return null when nothing is stored. GameLayout must stop passing
 * touches to its children once gameOver is set.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrivo.core.PreferenceStorage;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.GameActivity;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.GameLayout;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.game_settings.GroupHelper;
import com.torvibex.license.LicenseTestHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The rules the snake game rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class SnakeRulesTest {

    @Before
    public void behindTheCheck() {
        LicenseTestHelper.allow();
    }

    @Test
    public void theAnswerLiesOnAPathOfNeighboursThatNeverMeetsItself() {
        // Answers of 3, 15 and 25 characters; the middle one holds spaces, and every letter of the
        // last is different.
        for (String answer : new String[]{"pan", "la manzana roja", "abcdefghijklmnopqrstuvwxy"}) {
            SnakeFragment fragment = new SnakeFragment();
            // The fragment is never attached, so its cells array is filled with bare TextViews for
            // the generator to write letters into.
            for (View[] row : fragment.cells) {
                for (int j = 0; j < row.length; j++) {
                    row[j] = new TextView(RuntimeEnvironment.getApplication());
                }
            }
            fragment.answer = answer;
            // The generator records the row and column of each letter in these arrays, so they
            // must be as long as the answer before generate() runs.
            fragment.answerRows = new int[answer.length()];
            fragment.answerColumns = new int[answer.length()];

            List<View> path = new AnswerPathGenerator(fragment).generate();
            assertEquals(answer.length(), path.size());
            Set<View> seen = new HashSet<>();
            for (int i = 0; i < path.size(); i++) {
                // The i-th cell of the path must be the cell at the recorded row and column, and
                // it must show the i-th character.
                assertSame(fragment.cells[fragment.answerRows[i]][fragment.answerColumns[i]], path.get(i));
                assertEquals(String.valueOf(answer.charAt(i)), ((TextView) path.get(i)).getText().toString());
                // Set.add returns false for a cell already in the path, so a path that crosses
                // itself fails here.
                assertTrue(seen.add(path.get(i)));
                if (i > 0) {
                    // The row and column steps must add up to exactly 1: one step up, down, left
                    // or right, never diagonal and never standing still.
                    assertEquals(1, Math.abs(fragment.answerRows[i] - fragment.answerRows[i - 1])
                            + Math.abs(fragment.answerColumns[i] - fragment.answerColumns[i - 1]));
                }
            }
        }
    }

    @Test
    public void aRoundAsksTheStoredWordsAndTheWordsOfTheStoredTopics() {
        // With no words and no topics stored, there is no round to build.
        assertNull(GameActivity.buildRound("bg", "es", false));
        // The first key of the pair holds the stored words and the second the stored topics.
        Pair<String, String> keys = GroupHelper.loadKeys("bg_es");
        // One stored word with two translations, and two topics chosen by their ierarhy indexes 0
        // and 1.
        PreferenceStorage.save("[{\"word\":\"котка\",\"wordtranslates\":[\"gato\",\"gata\"]}]", keys.first);
        PreferenceStorage.save("[{\"ierarhy\":[0]},{\"ierarhy\":[1]}]", keys.second);

        Bundle free = GameActivity.buildRound("bg", "es", false);
        // The stored word comes first, followed by the topics' words. "котка" shows up twice
        // because a word also found in a topic is not removed. Each answer sits at the same index
        // as its question, and the stored word's answer is its first translation, "gato".
        assertEquals(Arrays.asList("котка", "ябълка", "хляб", "куче", "котка", "вълк", "орел"),
                Arrays.asList(free.getStringArray("questions")));
        assertEquals(Arrays.asList("gato", "manzana", "pan", "perro", "gato", "lobo", "águila"),
                Arrays.asList(free.getStringArray("answers")));
        // The flags come back as a serializable list, with one false entry for each of the seven
        // questions.
        assertEquals(Arrays.asList(false, false, false, false, false, false, false), free.getSerializable("waytranslations"));
        // With the last argument true the round changes, and the fourth answer becomes "agua"
        // instead of "perro".
        assertEquals("agua", GameActivity.buildRound("bg", "es", true).getStringArray("answers")[3]);
    }

    @Test
    public void theBoardTakesTheTouchesOnceTheGameIsOver() {
        // The board is measured and laid out at 100 by 100 so that hit-testing sends a touch at
        // (50, 50) to the child.
        GameLayout board = new GameLayout(RuntimeEnvironment.getApplication(), null);
        View cell = new View(RuntimeEnvironment.getApplication());
        board.addView(cell, new FrameLayout.LayoutParams(100, 100));
        board.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        board.layout(0, 0, 100, 100);
        int[] touches = {0};
        // The listener counts each ACTION_DOWN and consumes it, since the incremented count is
        // always above 0.
        cell.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_DOWN && ++touches[0] > 0);

        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        assertEquals(1, touches[0]);
        // Once gameOver is set the board keeps the same touch from its child, so the count stays
        // at 1.
        board.gameOver = true;
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        assertEquals(1, touches[0]);
    }
}
