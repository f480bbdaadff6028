/*
 * Adapts a license listener to a callback of type m: allowed calls its no-argument a(), and denied
 * calls a(561).
 */
package com.torvibex.license;

import com.google.android.a.a.m;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.LicenseListener;

final class AccountLicenseCallback implements LicenseListener {
    final AccountLicenseChecker checker;
    final m callback;

    AccountLicenseCallback(AccountLicenseChecker checker, m callback) {
        this.checker = checker;
        this.callback = callback;
    }

    @Override
    public final void onAllowed() {
        this.callback.a();
    }

    @Override
    public final void onDenied() {
        this.callback.a(561);
    }
}
