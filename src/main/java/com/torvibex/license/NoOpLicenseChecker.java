package com.torvibex.license;

import com.google.android.a.a.m;

/**
 * The checker where the store has no licence check: allowed
 */
final class NoOpLicenseChecker implements LicenseChecker {

    @Override
    public void check(m callback) {
        callback.a();
    }

    @Override
    public void stop() {
    }
}
