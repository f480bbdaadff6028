/*
 * Runs the newest task in the manager's pendingTasks and discards the rest under the deque's lock,
 * so rapid displayWord calls show only the last word.
 */
package com.evrivo.core;

final class PendingTaskRunnable implements Runnable {
    final DictionaryManager manager;

    PendingTaskRunnable(DictionaryManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        Runnable task;
        synchronized (this.manager.pendingTasks) {
            task = (Runnable) this.manager.pendingTasks.pollFirst();
            this.manager.pendingTasks.clear();
        }
        if (task != null) {
            task.run();
        }
    }
}
