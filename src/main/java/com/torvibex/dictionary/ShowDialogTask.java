package com.torvibex.dictionary;

import com.evrivo.core.DictionaryUtils;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;

/**
 * Show the dialog for the language pair
 *
 */
final class ShowDialogTask implements Runnable {
    /** The fragment */
    final WordsFragmentDictionary dictionary;

    /** The languagepair */
    final LanguagePair word;

    ShowDialogTask(WordsFragmentDictionary r, LanguagePair p) {
        dictionary = r;
        word = p;
    }

    @Override
    public final void run() {
        // Uses the fragment's word list as it is when the task runs, with the pair captured at
        // construction.
        DictionaryUtils.showLanguageDialog(dictionary.wordList, word);
    }
}
