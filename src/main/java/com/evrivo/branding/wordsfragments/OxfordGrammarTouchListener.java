/*
 * Touch handler that restarts a search from the search field's current text only when the owner's
 * fragment state exists and is in ARTICLE mode; other modes and a null state do nothing.
 */
package com.evrivo.branding.wordsfragments;

import android.view.MotionEvent;
import android.view.View;

import com.evrivo.core.ui.FragmentMode;
import com.evrivo.core.ui.FragmentState;

final class OxfordGrammarTouchListener implements View.OnTouchListener {

    final WordsFragmentOxfordGrammar owner;

    OxfordGrammarTouchListener(WordsFragmentOxfordGrammar owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        FragmentState fragmentSettings = (FragmentState) owner.stateHolder.get();
        if ((fragmentSettings != null) && (fragmentSettings.getMode() == FragmentMode.ARTICLE))
            owner.startSearch(owner.searchField.getText());
        // Returning false lets the view also process the same touch.
        return false;
    }

}
