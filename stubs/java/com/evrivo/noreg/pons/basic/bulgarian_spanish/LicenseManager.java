package com.evrivo.noreg.pons.basic.bulgarian_spanish;

import android.accounts.Account;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the account licence service, whose server is not known. It grants no licence:
 * every check is answered, later on the main thread, as denied, whatever the accounts.
 */
public final class LicenseManager {
    private static final LicenseManager instance = new LicenseManager();

    /** the answer not given yet */
    private Runnable pending;
    private Handler handler;

    public static LicenseManager getInstance() {
        return instance;
    }

    public synchronized void check(ContextWrapper context, Account[] accounts, final LicenseListener listener) {
        cancel();
        handler = new Handler(Looper.getMainLooper());
        pending = listener::onDenied;
        handler.post(pending);
    }

    /** Drops the answer not given yet. */
    public synchronized void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
