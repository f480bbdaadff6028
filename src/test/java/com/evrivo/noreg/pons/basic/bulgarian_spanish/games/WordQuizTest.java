/*
 * Plays the word quiz through its views. It gets the games screen from GamesScreensTest, clicks
 * its sixth row and builds WordQuizActivity from the intent that click started, running under
 * SnakeGameTest's application class. The static helpers read a letter cell, look up a word's
 * translation in dictionaries 0 and 1, type or delete characters in the answer field, and read a
 * word's stored counts from a freshly opened WordStatStore. The test plays two rounds, a wrong
 * answer and then a hinted correct one, and reads quiz.word again after the first check because
 * the check moves the quiz on to a new word.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evrivo.core.CoreJobsTest;
import com.evrivo.core.Dictionary;
import com.evrivo.core.storage.WordStatStore;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.game_settings.GamesScreensTest;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.game_settings.SettingsGamesActivity;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.snake.SnakeGameTest;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.spell_game.WordStat;
import com.torvibex.license.LicenseTestHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The word quiz as a user plays it from the games screen: hint, letter cells, keyboard and checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SnakeGameTest.PaidApplication.class)
public class WordQuizTest {

    @Before
    public void allowTheLicence() {
        LicenseTestHelper.allow();
    }

    static String cell(WordQuizActivity quiz, int i) {
        // Each entry of letterCells is a cell view whose cell_text_view shows one letter.
        return ((TextView) quiz.letterCells.get(i).findViewById(R.id.cell_text_view)).getText().toString();
    }

    static String translation(String word) {
        // Tries dictionary id 0 and then 1, uses the loop index as the list argument of
        // getWordItem, and returns null if neither dictionary holds the word.
        for (int list = 0; list < 2; list++) {
            Dictionary dictionary = CoreJobsTest.manager().getDictionaryById(list);
            if (dictionary.findWordPosition(word) >= 0) {
                return dictionary.getWordItem(list, dictionary.findWordPosition(word), false).getTranslation();
            }
        }
        return null;
    }

    static void type(EditText field, String text) {
        for (char c : text.toCharArray()) {
            // Appends one character at a time, so each letter arrives as its own edit, as key
            // presses would.
            field.append(String.valueOf(c));
        }
    }

    static void delete(EditText field) {
        // Removes the last character; on an empty field the range starts at -1 and the delete
        // throws.
        field.getText().delete(field.length() - 1, field.length());
    }

    /** The counts stored for the word: right, wrong. */
    static String counts(WordQuizActivity quiz, String word) {
        // Opens its own store and closes it in finally, also when a match returns early; the
        // result reads "right/wrong", for example "0/1" after one wrong check, and is null for a
        // word that has no stored stat.
        WordStatStore store = new WordStatStore(quiz).open();
        try {
            for (WordStat stat : store.getWords(false)) {
                if (stat.word.equals(word)) {
                    return stat.correctCount + "/" + stat.wrongCount;
                }
            }
            return null;
        } finally {
            store.close();
        }
    }

    @Test
    public void theQuizRowOpensAQuizWithHintCellsKeyboardAndChecks() throws Exception {
        SettingsGamesActivity games = GamesScreensTest.gamesScreen();
        ListView list = games.findViewById(R.id.settings_games_list);
        // Position 5 is the last of the six game rows that GamesScreensTest counts.
        list.performItemClick(list.getChildAt(5), 5, 5);
        WordQuizActivity quiz = Robolectric.buildActivity(WordQuizActivity.class, shadowOf(games).getNextStartedActivity()).setup().get();
        EditText field = quiz.findViewById(R.id.wordquiz_answer);
        TextView result = quiz.findViewById(R.id.wordquiz_result);
        String word = quiz.word;
        // The question shows the target word's translation, and there is one cell for each letter
        // of the word.
        assertEquals(translation(word), ((TextView) quiz.findViewById(R.id.wordquiz_question)).getText().toString());
        assertEquals(word.length(), quiz.letterCells.size());

        View question = quiz.findViewById(R.id.wordquiz_question);
        // The question takes focus first, so the keyboard control has to move focus to the answer
        // field itself.
        question.setFocusableInTouchMode(true);
        question.requestFocus();
        assertFalse(field.hasFocus());
        quiz.findViewById(R.id.wordquiz_keyboard).performClick();
        assertTrue(field.hasFocus());

        type(field, "qz");
        // Typed letters appear upper-cased in the cells in order, and deleting one clears its
        // cell.
        assertEquals("Q", cell(quiz, 0));
        assertEquals("Z", cell(quiz, 1));
        delete(field);
        assertEquals("Q", cell(quiz, 0));
        assertEquals("", cell(quiz, 1));
        quiz.findViewById(R.id.wordquiz_check).performClick();
        // Checking the one-letter answer "Q" shows the solution text built with the word and
        // stores one wrong answer.
        assertEquals(quiz.getString(R.string.solution_word, word), result.getText().toString());
        assertEquals("0/1", counts(quiz, word));

        word = quiz.word;
        View hint = quiz.findViewById(R.id.wordquiz_hint);
        assertTrue(hint.isEnabled());
        // After the check the quiz holds a new word, with the hint enabled again and empty cells.
        assertEquals("", cell(quiz, 0));
        hint.performClick();
        // The hint puts the first letter, upper-cased, into cell 0 and disables itself for this
        // word.
        assertEquals(word.substring(0, 1).toUpperCase(), cell(quiz, 0));
        assertFalse(hint.isEnabled());
        type(field, "x");
        delete(field);
        // The hinted letter is not in the field: "x" went to cell 1, deleting it left cell 0
        // alone, and the rest of the word typed next completes the answer.
        assertEquals(word.substring(0, 1).toUpperCase(), cell(quiz, 0));
        assertEquals("", cell(quiz, 1));
        type(field, word.substring(1));
        quiz.findViewById(R.id.wordquiz_check).performClick();
        assertEquals(quiz.getString(R.string.correct_answer), result.getText().toString());
        assertEquals("1/0", counts(quiz, word));
        // A correct check stores 1/0 and re-enables the hint for the next word.
        assertTrue(hint.isEnabled());
    }
}
