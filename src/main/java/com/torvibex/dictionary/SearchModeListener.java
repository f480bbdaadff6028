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
    final WordsFragmentDictionary fragment;

    /** Language pair to save */
    final LanguagePair pair;

    /** Available dictionaries */
    final Collection lists;

    SearchModeListener(
            WordsFragmentDictionary fragment,
            LanguagePair pair,
            Collection lists) {
        this.fragment = fragment;
        this.pair = pair;
        this.lists = lists;
    }

    @Override
    public final void onSearchModeChanged(ColumnType type) {
        // Every search type change is passed on with the language pair and dictionary collection
        // captured at construction.
        WordsFragmentDictionary.changeSearchType(fragment, type, pair, lists);
    }
}
