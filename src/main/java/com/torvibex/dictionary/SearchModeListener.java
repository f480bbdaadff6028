package com.torvibex.dictionary;

import java.util.Collection;

import com.evrivo.data.ColumnType;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;

/**
 * pass the change of the search type to the fragment.
 *
 */
final class SearchModeListener implements SearchTypeListener {
    /** The fragment */
    final WordsFragmentDictionary dictionary;

    /** Language pair to save */
    final LanguagePair word;

    /** Available dictionaries */
    final Collection collection;

    SearchModeListener(
            WordsFragmentDictionary r,
            LanguagePair lang,
            Collection c) {
        dictionary = r;
        word = lang;
        collection = c;
    }

    @Override
    public final void onSearchModeChanged(ColumnType type) {
        // Every search type change is passed on with the language pair and dictionary collection
        // captured at construction.
        WordsFragmentDictionary.changeSearchType(dictionary, type, word, collection);
    }
}
