/*
 * Mirrors typing in a text field onto a row of letter cells in WordQuizActivity, one character at
 * a time. It compares the field's length with the activity's enteredLetters count: a longer text
 * fills the first empty cell, and any other change clears the last filled cell. When the
 * first-letter hint is active, cell 0 is rewritten with the word's first letter after every
 * change, so the hint survives deletions.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.games;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;

final class AnswerCellTextWatcher implements TextWatcher {
    final WordQuizActivity activity;

    AnswerCellTextWatcher(WordQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Growth means one new character, taken from the end of the text and shown uppercase; if
        // several characters arrive in one change, only the last is placed.
        if (editable.length() > activity.enteredLetters) {
            activity.enteredLetters++;
            // put the typed letter into the first empty cell
            for (int i = 0; i < activity.letterCells.size(); i++) {
                if (((TextView) activity.letterCells.get(i).findViewById(R.id.cell_text_view)).getText().equals("")) {
                    ((TextView) activity.letterCells.get(i).findViewById(R.id.cell_text_view))
                            .setText(("" + editable.charAt(editable.toString().length() - 1)).toUpperCase());
                    break;
                }
            }
        } else {
            activity.enteredLetters--;
            // clear the last filled cell
            for (int i = activity.letterCells.size() - 1; i >= 0; i--) {
                if (!((TextView) activity.letterCells.get(i).findViewById(R.id.cell_text_view)).getText().equals("")) {
                    ((TextView) activity.letterCells.get(i).findViewById(R.id.cell_text_view)).setText("");
                    break;
                }
            }
        }
        // Runs after both branches so a backspace that cleared cell 0 still shows the hinted
        // letter.
        if (activity.firstLetterShown) {
            ((TextView) activity.letterCells.get(0).findViewById(R.id.cell_text_view))
                    .setText(("" + activity.word.charAt(0)).toUpperCase());
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
