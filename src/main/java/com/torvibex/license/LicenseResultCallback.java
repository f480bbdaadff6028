package com.torvibex.license;

import android.app.Activity;

import com.google.android.a.a.m;

import java.lang.ref.WeakReference;

/**
 * Takes the licence check's answer: stores it, and sends the current screen (or the next one to
 * show) to the not-purchased page when the app is not licensed
 */
final class LicenseResultCallback implements m {

    @Override
    public void a() {
        LicenseVerifier.setAllowed(true);
        LicenseVerifier.notPurchased = false;
    }

    @Override
    public void a(int reason) {
        LicenseVerifier.setAllowed(false);
        LicenseVerifier.notPurchased = true;
        Activity activity = currentActivity();
        if (activity != null) {
            LicenseVerifier.redirectToPurchasePage(activity);
        }
    }

    /** The check could not run: the stored decision stays, the current screen offers the store. */
    @Override
    public void b(int error) {
        Activity activity = currentActivity();
        if (activity != null) {
            LicenseVerifier.showLicenseSnackbar(activity);
        }
    }

    private static Activity currentActivity() {
        WeakReference ref = LicenseVerifier.activityRef;
        return ref == null ? null : (Activity) ref.get();
    }
}
