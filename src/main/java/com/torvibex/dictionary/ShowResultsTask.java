package com.torvibex.dictionary;

import com.evrivo.core.adapter.ItemViewHolder;

/**
 * Task to show the hit list
 *
 */
final class ShowResultsTask implements Runnable {
    /** The fragment */
    final WordsFragment fragment;

    /** Results of the hit list */
    final ItemViewHolder results;

    /**
     * Construct
     */
    ShowResultsTask(WordsFragment fragment, ItemViewHolder results) {
        this.fragment = fragment;
        this.results = results;
    }

    @Override
    public final void run() {
        // Uses the result holder captured at construction, on whatever thread the task is posted
        // to.
        fragment.wordList.adapter.update(results);
    }
}
