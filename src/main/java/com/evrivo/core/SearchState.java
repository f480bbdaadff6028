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
    /** the result list the word was opened from, null when none */
    private java.util.List resultList;
    /** running heads show the word's neighbours in its list */
    private boolean neighbours = true;
    /** the word was opened from a list the user keeps (a favourites folder) */
    private boolean opened;
    /** the word was opened from the history: a swipe walks the history */
    private boolean fromHistory;

    public SearchState() {
    }

    /** A copy of a word's state, for the word a swipe moves to. */
    public SearchState(SearchState state) {
        exactMatch = state.exactMatch;
        partialMatch = state.partialMatch;
        resultList = state.resultList;
        neighbours = state.neighbours;
        opened = state.opened;
        fromHistory = state.fromHistory;
    }

    public void setExactMatch(boolean exactMatch) {
        this.exactMatch = exactMatch;
    }

    public void setPartialMatch(boolean partialMatch) {
        this.partialMatch = partialMatch;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    /** The favourites folder (its path) the word was opened from: its result list. */
    public void setFolder(java.util.List folder) {
        this.resultList = folder;
    }

    public void setFromHistory(boolean fromHistory) {
        this.fromHistory = fromHistory;
    }

    public boolean hasResultList() {
        return resultList != null;
    }

    public java.util.List getResultList() {
        return resultList;
    }

    /** Whether the word was reached in the main list rather than a result list. */
    public boolean isMainList() {
        return resultList == null;
    }

    public boolean showsNeighbours() {
        return neighbours;
    }

    /** Whether a swipe moves to the word's neighbours. */
    public boolean canNavigate() {
        return neighbours;
    }

    public boolean isFromHistory() {
        return fromHistory;
    }
}
