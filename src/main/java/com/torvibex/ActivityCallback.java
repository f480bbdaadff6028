package com.torvibex;

import java.lang.ref.WeakReference;

/**
 * Receives each open screen, by a weak reference, when a new start screen is created
 */
public interface ActivityCallback {
    boolean finishStaleActivity(int v, WeakReference screen);
}
