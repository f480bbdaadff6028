package com.torvibex.license;

import com.google.android.a.a.m;

/**
 * The checker of a package whose signature is not the expected one: not licensed
 */
final class InvalidSignatureChecker implements LicenseChecker {

    @Override
    public void check(m callback) {
        callback.a(561);
    }

    @Override
    public void stop() {
    }
}
