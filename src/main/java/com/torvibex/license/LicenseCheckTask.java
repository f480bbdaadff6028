package com.torvibex.license;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * Chooses the checker off the main thread (it reads the package's signature), then starts the
 * check on it
 */
final class LicenseCheckTask extends AsyncTask<Void, Void, LicenseChecker> {
    private final Context context;
    private final String licenseKey;

    LicenseCheckTask(Context context, String licenseKey) {
        this.context = context;
        this.licenseKey = licenseKey;
    }

    @Override
    protected LicenseChecker doInBackground(Void... params) {
        return LicenseVerifier.createChecker(context, licenseKey);
    }

    @Override
    protected void onPostExecute(LicenseChecker checker) {
        LicenseVerifier.pendingCallbacks.add(new WeakReference(checker));
        checker.check(LicenseVerifier.createCallback());
    }
}
