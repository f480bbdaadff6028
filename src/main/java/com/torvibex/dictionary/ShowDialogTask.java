/*
 * Runnable that shows the language dialog for the stored pair on the fragment's word list. Because
 * both values are fixed at construction, a posted task shows the pair captured when it was
 * created.
 */
package com.torvibex.dictionary;

import com.evrivo.core.DictionaryUtils;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;

/**
 * Show the dialog for the language pair
 *
 */
final class ShowDialogTask implements Runnable {
    /** The fragment */
    final WordsFragmentDictionary fragment;

    /** The languagepair */
    final LanguagePair pair;

    ShowDialogTask(WordsFragmentDictionary fragment, LanguagePair pair) {
        this.fragment = fragment;
        this.pair = pair;
    }

    @Override
    public final void run() {
        DictionaryUtils.showLanguageDialog(fragment.wordList, pair);
    }
}
