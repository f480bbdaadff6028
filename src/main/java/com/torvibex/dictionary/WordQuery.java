package com.torvibex.dictionary;

import com.evrivo.core.WordItem;

/**
 * Container for some information to find a word
 *
 */
public final class WordQuery {
    /** Not null if word is selected already */
    public final WordItem item;

    /** the query string */
    public final String query;

    /**
     * The Constructor.
     * @param i = item
     * @param s = query;
     */
    public WordQuery(WordItem i, String s) {
        // item may be null when only the query text is known.
        item = i;
        query = s;
    }
}
