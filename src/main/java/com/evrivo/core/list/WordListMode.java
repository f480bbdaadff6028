package com.evrivo.core.list;

import com.evrivo.core.SearchMode;

/**
 * The mode of a word list that lists a dictionary's words in their order, from a chosen word on
 */
public class WordListMode {
    /** how the search found the words listed; null when they match the text */
    public SearchMode searchMode;

    public SearchMode getSearchMode() {
        return searchMode;
    }
}
