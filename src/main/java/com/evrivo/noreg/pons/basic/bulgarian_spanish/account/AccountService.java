package com.evrivo.noreg.pons.basic.bulgarian_spanish.account;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.AppUtils;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ProductStore;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.Catalog;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;
import com.torvibex.component.service.ServiceClient;
import com.torvibex.component.service.api.ResponseCode;
import com.torvibex.component.service.model.LoginResult;
import com.torvibex.component.service.model.Platform;
import com.torvibex.component.service.model.Product;
import com.torvibex.component.service.model.UserAccount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The user's account: its background calls to the account server (the sync after a log-in and
 * the log-out), its products and the listeners told of its changes
 */
public final class AccountService {
    /** the latest task of the chain last started */
    private static RetryingLoginTask task;
    /** waits for the network to rerun the chain; null while none waits */
    private static NetworkReceiver receiver;
    /** told when the user or the products change; held weakly */
    private static final Set<Runnable> listeners = Collections.newSetFromMap(new WeakHashMap<Runnable, Boolean>());

    private AccountService() {
    }

    /** Tells the listener of each change; it is held weakly, so the caller keeps it. */
    public static void addListener(Runnable listener) {
        listeners.add(listener);
    }

    /** Stops the chain that runs or waits for the network. */
    static void reset() {
        if (task != null) {
            task.cancel(true);
            task = null;
        }
        if (receiver != null) {
            receiver.application.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /** The purchase status of each catalog language pair that one of the products is for. */
    static HashMap buildPurchases(List products) {
        HashMap<LanguagePair, Boolean> statuses = new HashMap<>();
        for (Object product : products) {
            for (LanguagePair pair : Catalog.getLanguagePairs()) {
                if (pair.product.equals(((Product) product).key)) {
                    statuses.put(pair, Boolean.TRUE);
                }
            }
        }
        return statuses;
    }

    /** The account's products become the given ones. */
    static void replaceProducts(List products) {
        ProductStore.setPurchases(buildPurchases(products));
    }

    /** Logs in again as the stored user, which refreshes the purchases. */
    static void startSync(Application application) {
        AccountStore store = new AccountStore(application);
        start(new SyncTask(application, store, UserAccount.load(store), 1));
    }

    /** Logs the user out on the server, which frees the device. */
    static void logout(Application application, AccountStore store, UserAccount session) {
        start(new LogoutTask(application, store, session, 1));
    }

    private static void start(RetryingLoginTask first) {
        reset();
        AppUtils.executeParallel(track(first), new Void[0]);
    }

    private static RetryingLoginTask track(RetryingLoginTask next) {
        task = next;
        return next;
    }

    /** Reruns the chain last started once the network is back. */
    static void scheduleRetry(Application application, AccountStore store, UserAccount session) {
        if (receiver == null) {
            receiver = new NetworkReceiver(application, store, session);
            application.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    static void notifyChanged() {
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }

    static void notifyLoggedOut() {
        notifyChanged();
    }

    /** Reruns the chain from its first try when the network is back. */
    static final class NetworkReceiver extends BroadcastReceiver {
        final Application application;
        final AccountStore store;
        final UserAccount session;

        NetworkReceiver(Application application, AccountStore store, UserAccount session) {
            this.application = application;
            this.store = store;
            this.session = session;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppUtils.isOnline() && receiver == this) {
                RetryingLoginTask last = task;
                application.unregisterReceiver(this);
                receiver = null;
                AppUtils.executeParallel(track(last.createRetryTask(application, store, session, 1)), new Void[0]);
            }
        }
    }

    /** Logs in again as the stored user; on success the account's products become the purchases. */
    static final class SyncTask extends RetryingLoginTask {
        private LoginResult result;

        SyncTask(Application application, AccountStore store, UserAccount session, int attempt) {
            super(application, store, session, attempt);
        }

        @Override
        protected ResponseCode login(AccountStore store, UserAccount session) {
            result = new ServiceClient(store).login(session.getLogin(), session.getSecret());
            return result.getCode();
        }

        @Override
        protected RetryingLoginTask createRetryTask(Application application, AccountStore store, UserAccount session, int attempt) {
            return track(new SyncTask(application, store, session, attempt));
        }

        @Override
        protected void onLoginSuccess(Application application, UserAccount session) {
            if (result.getCode() == ResponseCode.OK) {
                replaceProducts(ServiceClient.filterProducts(result.getProducts(), Platform.ANDROID, Platform.ANY));
                notifyChanged();
            }
        }
    }

    /** Logs the user out on the server. */
    static final class LogoutTask extends RetryingLoginTask {

        LogoutTask(Application application, AccountStore store, UserAccount session, int attempt) {
            super(application, store, session, attempt);
        }

        @Override
        protected ResponseCode login(AccountStore store, UserAccount session) {
            return new ServiceClient(store).logout(session);
        }

        @Override
        protected RetryingLoginTask createRetryTask(Application application, AccountStore store, UserAccount session, int attempt) {
            return track(new LogoutTask(application, store, session, attempt));
        }

        @Override
        protected void onLoginSuccess(Application application, UserAccount session) {
        }
    }
}
