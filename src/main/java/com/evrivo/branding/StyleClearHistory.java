/*
 * Runnable that OaldStyle passes to the clear-history confirm dialog; run calls clearAll on the
 * HistoryStore it was given.
 */
package com.evrivo.branding;

import com.evrivo.core.storage.HistoryStore;

final class StyleClearHistory implements Runnable {
    final OaldStyle style;
    final HistoryStore history;

    StyleClearHistory(OaldStyle style, HistoryStore history) {
        this.style = style;
        this.history = history;
    }

    @Override
    public void run() {
        history.clearAll();
    }
}
