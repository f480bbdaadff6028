package com.evrivo.branding;

import com.evrivo.core.storage.HistoryStore;

/**
 * Runnable that empties the given history store when run, clearing every entry.
 */
final class ClearHistoryTask implements Runnable {
    final ClearHistoryStyle history;
    final HistoryStore callback;

    ClearHistoryTask(ClearHistoryStyle style, HistoryStore history) {
        this.history = style;
        this.callback = history;
    }

    @Override
    public void run() {
        callback.clearAll();
    }
}
