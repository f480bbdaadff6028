package com.evrivo.core;

/**
 * Hears how sharing a text ended: back to the manager that shared it
 */
public final class ShareListener {
    /** the manager that shared */
    private final DictionaryManager manager;
    /** the manager to tell the outcome */
    private final DictionaryManager target;

    public ShareListener(DictionaryManager manager, DictionaryManager target) {
        this.manager = manager;
        this.target = target;
    }
}
