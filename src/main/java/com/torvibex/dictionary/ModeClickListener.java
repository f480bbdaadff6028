/*
 * Handles a click that changes the dictionary selection. After hiding the keyboard, it either
 * switches the fragment to the stored language pair, or posts a refresh for the stored dictionary
 * IDs and keeps the returned value as the fragment's selected dictionaries.
 */
package com.torvibex.dictionary;

import android.view.View;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.AppUtils;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;

import java.util.LinkedList;

/**
 * call when selection mode is changed
 *
 */
final class ModeClickListener implements View.OnClickListener {
    /** The fragment */
    final WordsFragmentDictionary fragment;

    /** true: switch to the language pair */
    final boolean reverse;

    /** The languagePair */
    final LanguagePair pair;

    /** the list with dictionary IDs */
    final LinkedList ids;

    ModeClickListener(
            WordsFragmentDictionary fragment,
            boolean reverse,
            LanguagePair pair,
            LinkedList ids) {
        this.fragment = fragment;
        this.reverse = reverse;
        this.pair = pair;
        this.ids = ids;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.hideKeyboard(fragment.hostActivity);
        // The reverse flag, fixed at construction, picks the branch. The pair is used in both
        // branches; the ID list is used only for the refresh.
        if (reverse) {
            fragment.switchLanguagePair(pair);
        } else {
            fragment.selectedDictionaries = WordsFragmentDictionary.postRefresh(fragment,
                    ids, pair);
        }
    }
}
