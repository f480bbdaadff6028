/*
 * Wraps a history change notification in a Runnable; run only calls notifyChanged on the store.
 */
package com.evrivo.branding;

import com.evrivo.core.storage.HistoryStore;

final class HistoryRefresh implements Runnable {

        private final Branding branding;
        private final HistoryStore history;

        HistoryRefresh(Branding branding, HistoryStore history) {
            this.branding = branding;
            this.history = history;
        }

        @Override
        public final void run() {
            history.notifyChanged();
        }
    }
