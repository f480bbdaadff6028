package com.evrivo.core;

import java.util.concurrent.ExecutorService;

/**
 * Runs the manager's tasks one after another, and tells which task's tag is running
 */
public class TaskExecutor {
    /** the thread the tasks run on */
    private final ExecutorService executor;
    /** the tag of the task now running, null when none */
    private volatile Object current;

    public TaskExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    public void submit(Runnable task) {
        submit(task, null);
    }

    /** Runs the task with a tag that getCurrent gives while it runs. */
    public void submit(final Runnable task, final Object tag) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                current = tag;
                try {
                    task.run();
                } finally {
                    current = null;
                }
            }
        });
    }

    public Object getCurrent() {
        return current;
    }

    public void shutdown() {
        executor.shutdown();
    }
}
