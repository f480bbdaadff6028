/*
 * Decides a licence check from the policy given at construction: when its allowAccess() returns
 * true the callback's a() is called, otherwise a(561); stop() does nothing.
 */
package com.torvibex.license;

import android.content.Context;

import com.google.android.a.a.m;
import com.google.android.a.a.t;

/**
 * The store's licence check: the library's policy decides
 */
final class MarketLicenseChecker implements LicenseChecker {
    private final t policy;

    MarketLicenseChecker(Context context, t policy, String licenseKey) {
        this.policy = policy;
    }

    @Override
    public void check(m callback) {
        if (policy.allowAccess()) {
            callback.a();
        } else {
            callback.a(561);
        }
    }

    @Override
    public void stop() {
    }
}
