package com.evrivo.noreg.pons.basic.bulgarian_spanish.games;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evrivo.core.Dictionary;
import com.evrivo.core.storage.WordStatStore;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.gameengine.WordQuizBuilder;
import com.evrivo.wrappers.engine.JNIEngine;
import com.torvibex.ActionBarActivity;
import com.torvibex.dictionary.LaunchApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The word quiz: shows a word's translation and takes the word letter by letter into its cells,
 * with a hint (the first letter), the keyboard and a check that counts the answer for the word.
 * The words are drawn by their weights from the bundled dictionary of the current pair.
 */
public class WordQuizActivity extends ActionBarActivity {
    /** the most words a round draws from each word list */
    static final int WORDS_PER_LIST = 5;

    /** the letter cells of the current word, each holding the TextView cell_text_view */
    List<View> letterCells = new ArrayList<>();
    /** the word to guess */
    String word;
    /** the letters the answer field holds */
    int enteredLetters;
    /** the hint put the first letter in cell 0 */
    boolean firstLetterShown;

    private WordQuizBuilder builder;
    /** a view over the builder's engine, for the words' translations */
    private Dictionary dictionary;
    /** the (word, global index) pairs of the round still to ask, the current one first */
    private final ArrayList<Pair<String, Integer>> words = new ArrayList<>();
    private EditText answer;
    private TextView hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wordquiz);
        setTitle(R.string.drawer_wordquiz);
        builder = new WordQuizBuilder(LaunchApplication.getLanguagePair().sourceLanguage, this, false);
        dictionary = new Dictionary(builder.getEngine());
        answer = (EditText) findViewById(R.id.wordquiz_answer);
        answer.addTextChangedListener(new AnswerCellTextWatcher(this));
        hint = (TextView) findViewById(R.id.wordquiz_hint);
        hint.setOnClickListener(new HintClickListener(this, hint));
        findViewById(R.id.wordquiz_keyboard).setOnClickListener(new KeyboardShowClickListener(this, answer));
        findViewById(R.id.wordquiz_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check();
            }
        });
        nextWord();
    }

    @Override
    protected void onDestroy() {
        builder.getEngine().close();
        super.onDestroy();
    }

    void onHintUsed() {
        firstLetterShown = true;
    }

    /** Compares the cells with the word, shows the outcome, counts it and asks the next word. */
    private void check() {
        StringBuilder entered = new StringBuilder();
        for (View cell : letterCells) {
            entered.append(((TextView) cell.findViewById(R.id.cell_text_view)).getText());
        }
        boolean correct = GameHelper.stripAccents(entered.toString()).equalsIgnoreCase(GameHelper.stripAccents(word));
        ((TextView) findViewById(R.id.wordquiz_result)).setText(correct ? getString(R.string.correct_answer) : getString(R.string.solution_word, word));
        WordStatStore store = new WordStatStore(this).open();
        try {
            store.record(word, words.get(0).second, correct);
        } finally {
            store.close();
        }
        words.remove(0);
        nextWord();
    }

    /** Asks the next word of the round; a new round draws its words with the answers so far. */
    private void nextWord() {
        if (words.isEmpty()) {
            ArrayList<Integer> limits = new ArrayList<>();
            JNIEngine engine = builder.getEngine();
            for (int i = 0; i < engine.getWordListCount(); i++) {
                // Words come from the word lists only, not from the info pages.
                limits.add(engine.getWordList(i).getType() == JNIEngine.eWordListType.DICTIONARY
                        ? Math.min(WORDS_PER_LIST, engine.getWordList(i).getCount()) : 0);
            }
            words.addAll(builder.generateWords(this, limits, false));
            Collections.shuffle(words);
        }
        answer.setText("");
        word = words.get(0).first;
        int index = words.get(0).second;
        int list = builder.getEngine().getListOfGlobalIndex(index);
        ((TextView) findViewById(R.id.wordquiz_question)).setText(
                dictionary.getWordItem(list, dictionary.getRecordIndex(list, index), false).getTranslation());
        enteredLetters = 0;
        firstLetterShown = false;
        hint.setEnabled(true);
        ViewGroup cells = (ViewGroup) findViewById(R.id.wordquiz_cells);
        cells.removeAllViews();
        letterCells.clear();
        for (int i = 0; i < word.length(); i++) {
            View cell = getLayoutInflater().inflate(R.layout.cell, cells, false);
            cells.addView(cell);
            letterCells.add(cell);
        }
    }
}
