package com.torvibex.dictionary;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Looking at data changes in the content provider.
 *
 */
final class DataChangeObserver extends ContentObserver {
    /** The fragment */
    final WordsFragment fragment;

    /**
     * Construct the change observer
     */
    DataChangeObserver(WordsFragment fragment, Handler handler) {
        // The handler decides which thread onChange runs on.
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Every change, selfChange included, triggers the same fragment update.
        WordsFragment.refreshList(fragment);
    }
}
