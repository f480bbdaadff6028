/*
 * Runnable that calls clearAll on the HistoryStore given to its constructor each time run is
 * invoked.
 */
package com.evrivo.branding;

import com.evrivo.core.storage.HistoryStore;

final class ClearHistoryTask implements Runnable {
    final ClearHistoryStyle style;
    final HistoryStore history;

    ClearHistoryTask(ClearHistoryStyle style, HistoryStore history) {
        this.style = style;
        this.history = history;
    }

    @Override
    public void run() {
        history.clearAll();
    }
}
