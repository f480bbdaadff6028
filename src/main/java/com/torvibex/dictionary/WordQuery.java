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
     * @param item the item
     * @param query the query
     */
    public WordQuery(WordItem item, String query) {
        // item may be null when only the query text is known.
        this.item = item;
        this.query = query;
    }
}
