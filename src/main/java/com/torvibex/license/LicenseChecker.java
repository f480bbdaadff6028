package com.torvibex.license;

import com.google.android.a.a.m;

/**
 * A way to check the licence; it answers on the callback
 */
public interface LicenseChecker {
    void check(m callback);

    void stop();
}
