package com.evrivo.translation;

import android.util.Pair;

import java.util.List;

/**
 * Running heads were written for an article: the previous and next words (first, second) and,
 * for a word opened from a result list, that list.
 */
public class RunningHeadsEvent {

    /** Previous word as first, next word as second; either may be null. */
    public final Pair neighbours;
    /** The result list the word was opened from, null for a word list. */
    public final List resultList;

    public RunningHeadsEvent(Pair neighbours) {
        this(neighbours, null);
    }

    public RunningHeadsEvent(Pair neighbours, List resultList) {
        this.neighbours = neighbours;
        this.resultList = resultList;
    }
}
