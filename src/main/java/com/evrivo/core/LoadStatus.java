package com.evrivo.core;

/**
 * The outcome of loading the dictionary engine
 */
public final class LoadStatus {
    /** the engine is open */
    public static final int SUCCESS = 0;
    /** the current language pair has no dictionary on the device */
    public static final int NOT_FOUND = 1;
    /** the dictionary could not be read */
    public static final int FAILED = 2;

    private LoadStatus() {
    }
}
