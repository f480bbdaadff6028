package com.torvibex;

import android.view.View;

/**
 * Ids of the dismissible bars that screens show
 */
public final class DismissibleActivityBase {

    private DismissibleActivityBase() {
    }

    /** A new id on each call. */
    public static int generateId() {
        return View.generateViewId();
    }
}
