package com.evrivo.core;

import java.io.Serializable;

/**
 * How a word was reached by a search: whether it matched the searched text exactly or in part
 */
public class SearchState implements Serializable {
    private static final long serialVersionUID = 1L;

    /** the word is exactly the searched text */
    private boolean exactMatch;
    /** the word begins with the searched text */
    private boolean partialMatch;

    public void setExactMatch(boolean exactMatch) {
        this.exactMatch = exactMatch;
    }

    public void setPartialMatch(boolean partialMatch) {
        this.partialMatch = partialMatch;
    }
}
