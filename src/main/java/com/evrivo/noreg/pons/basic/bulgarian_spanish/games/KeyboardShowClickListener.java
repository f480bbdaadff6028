/*
 * Click handler that toggles the soft keyboard through InputMethodManager and moves focus to the
 * given EditText, so the keys typed next go into that field.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.games;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class KeyboardShowClickListener implements View.OnClickListener {
    final WordQuizActivity activity;
    final EditText editText;

    KeyboardShowClickListener(WordQuizActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(3, 3);
        editText.requestFocus();
    }
}
