/*
 * Touch handler for the grammar words screen. When the owner's fragment state exists and its mode
 * is anything but SEARCH, a touch starts a search with the search field's current text.
 */
package com.evrivo.branding.wordsfragments;

import android.view.MotionEvent;
import android.view.View;

import com.evrivo.core.ui.FragmentMode;
import com.evrivo.core.ui.FragmentState;

final class GrammarTouchListener implements View.OnTouchListener {

    final WordsFragmentGrammar owner;

    GrammarTouchListener(WordsFragmentGrammar owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        FragmentState fragmentSettings = (FragmentState) owner.stateHolder.get();
        if ((fragmentSettings != null) && (fragmentSettings.getMode() != FragmentMode.SEARCH))
            owner.startSearch(owner.searchField.getText());
        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false;
    }

}
