/*
 * Click handler for the quiz's hint button: reveals the word's first letter in uppercase in cell
 * 0, tells the activity the hint was used, then disables the button so the hint can be taken once.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.games;

import android.view.View;
import android.widget.TextView;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;

final class HintClickListener implements View.OnClickListener {
    final WordQuizActivity activity;
    final TextView hintButton;

    HintClickListener(WordQuizActivity activity, TextView hintButton) {
        this.activity = activity;
        this.hintButton = hintButton;
    }

    @Override
    public final void onClick(View view) {
        ((TextView) activity.letterCells.get(0).findViewById(R.id.cell_text_view))
                .setText(("" + activity.word.charAt(0)).toUpperCase());
        activity.onHintUsed();
        hintButton.setEnabled(false);
    }
}
