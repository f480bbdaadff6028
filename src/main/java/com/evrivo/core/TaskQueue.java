package com.evrivo.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The queue of the manager's word look-ups, on a thread apart from the article tasks
 */
public class TaskQueue {
    /** the queue's thread */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public TaskQueue(DictionaryManager manager) {
    }

    public void enqueue(Runnable task) {
        executor.execute(task);
    }

    public void shutdown() {
        executor.shutdown();
    }
}
