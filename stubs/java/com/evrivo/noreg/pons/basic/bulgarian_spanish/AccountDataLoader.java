package com.evrivo.noreg.pons.basic.bulgarian_spanish;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torvibex.dictionary.LaunchApplication;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Stand-in for the client that fetches the purchases tied to the device's accounts from the
 * maker's server (not known). The accounts here hold no purchases: a load answers its listeners
 * with empty data, posted to the main thread after load returns.
 */
public final class AccountDataLoader {
    /** the loader of the running application */
    private static AccountDataLoader instance;

    /** the application this loader belongs to */
    private final Object owner = LaunchApplication.getInstance();
    private final ArrayList<AccountDataListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** the answer not yet given */
    private Runnable pending;
    private boolean loaded;

    public static synchronized AccountDataLoader getInstance() {
        if (instance == null || instance.owner != LaunchApplication.getInstance()) {
            instance = new AccountDataLoader();
        }
        return instance;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void addListener(AccountDataListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AccountDataListener listener) {
        listeners.remove(listener);
    }

    /** Asks for the accounts' purchases; the listeners hear of them later. */
    public void load(Context context, Account[] accounts) {
        cancel();
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                loaded = true;
                for (AccountDataListener listener : new ArrayList<>(listeners)) {
                    listener.onDataReady(new HashSet(), new ArrayList());
                }
            }
        };
        handler.post(pending);
    }

    /** Drops the answer of a load not yet answered. */
    public void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
