package com.evrivo.branding;

import com.evrivo.core.storage.HistoryStore;

/**
 * Wraps the store's refresh so it can be handed to anything that runs a Runnable.
 */
final class HistoryRefresh implements Runnable {

        private final Branding branding;
        private final HistoryStore task;

        HistoryRefresh(Branding branding, HistoryStore task) {
            this.branding = branding;
            this.task = task;
        }

        @Override
        public final void run() {
            task.notifyChanged();
        }
    }
