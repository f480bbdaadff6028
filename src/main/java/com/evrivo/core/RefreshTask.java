package com.evrivo.core;

/**
 * Tells the words screen, on the main thread, that the dictionary is loaded anew
 */
final class RefreshTask implements Runnable {
    private final DictionaryManager manager;

    RefreshTask(DictionaryManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (manager.getListener() != null) {
                    manager.getListener().refresh();
                }
            }
        });
    }
}
