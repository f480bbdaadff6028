/*
 * License checker backed by device accounts. check reads the accounts and passes them, along with
 * a listener that wraps the callback, to the shared license manager. stop cancels that manager's
 * work.
 */
package com.torvibex.license;

import android.accounts.Account;
import android.content.ContextWrapper;

import com.google.android.a.a.m;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.AppUtils;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.LicenseManager;

public final class AccountLicenseChecker implements LicenseChecker {
    private final ContextWrapper context;

    public AccountLicenseChecker(ContextWrapper context) {
        this.context = context;
    }

    @Override
    public final void stop() {
        LicenseManager.getInstance().cancel();
    }

    @Override
    public final void check(m callback) {
        Account[] accounts = AppUtils.getAccounts(this.context);
        // With null or no accounts, the manager is never asked, and the callback gets b(3) at
        // once.
        if (accounts == null || accounts.length == 0) {
            callback.b(3);
        } else {
            LicenseManager.getInstance().check(this.context, accounts, new AccountLicenseCallback(this, callback));
        }
    }
}
