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
    final WordsFragmentDictionary dictionary;

    /** true: switch to the language pair */
    final boolean reverse;

    /** The languagePair */
    final LanguagePair word;

    /** the list with dictionary IDs */
    final LinkedList list;

    ModeClickListener(
            WordsFragmentDictionary r,
            boolean isReverse,
            LanguagePair lang,
            LinkedList ids) {
        dictionary = r;
        reverse = isReverse;
        word = lang;
        list = ids;
    }

    @Override
    public final void onClick(View v) {
        // The keyboard is hidden before either action.
        AppUtils.hideKeyboard(dictionary.hostActivity);
        // reverse switches the whole language pair; otherwise the selected dictionaries are
        // recomputed from the id list and pair and replace the fragment's selection.
        if (reverse) {
            dictionary.switchLanguagePair(word);
        } else {
            dictionary.selectedDictionaries = WordsFragmentDictionary.postRefresh(dictionary,
                    list, word);
        }
    }
}
