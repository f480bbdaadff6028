package com.torvibex.dictionary;

import android.accounts.Account;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.evrivo.branding.BrandConfig;
import com.evrivo.core.Store;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.AccountDataListener;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.AccountDataLoader;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.AppUtils;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ResultCallback;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.StartupHelper;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;
import com.evrivo.widget.ImageViewDrawNotify;
import com.evrivo.widget.OnDrawOnceCallback;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Waits for the first draw of the image and, if requested, for the account data
 * before the loading is finished
 *
 */
final class InterstitialController implements AccountDataListener, OnDrawOnceCallback {
    /** handler to post delayed actions */
    private Handler handler;

    /** Activity to load from */
    final WordsActivity activity;

    /** account data already received */
    boolean adLoaded;

    /** image already drawn */
    boolean resumed;

    /** waiting for the account data */
    boolean adPending;

    /** the active runnable which is posted */
    private Runnable pendingTask;

    /** the listener */
    private ResultCallback listener;

    /**
     * Report the end of loading to the listener
     */
    final void finishLoading() {
        // The startup pair from the brand config is applied before the listener hears of the
        // finished load.
        Pair wick = BrandConfig.getInstance().getStartupPair();
        if (wick != null) {
            StartupHelper.apply(wick);
        }
        // Always reports true; setup must have set the listener first.
        listener.onResult(true);
    }

    InterstitialController(WordsActivity a) {
        activity = a;
        adLoaded = false;
        resumed = false;
        adPending = false;
    }

    /**
     * While account data is pending nothing happens here; onDataReady or the timeout finishes the
     * loading.
     */
    @Override
    public final void onResume() {
        resumed = true;
        if (!adPending) {
            // pendingTask is set only when account data was requested, and adPending is cleared by
            // the data or the timeout, so then loading finishes at once; without a request it finishes after
            // 700 ms.
            if (pendingTask == null) {
                handler.postDelayed(new DelayedAdShow(this), 700L);
            } else {
                finishLoading();
            }
        }
    }

    /**
     * set up the account data loading, the timeout and the callback listener
     * @param image the image
     * @param kj the listener
     */
    public final void setup(ImageViewDrawNotify image, ResultCallback kj) {
        listener = kj;
        // Main-looper handler, so the delayed tasks run on the UI thread.
        handler = new Handler(Looper.getMainLooper());

        boolean awaitAd = false;
        // Account data is requested only for Store.GOOGLE, when not yet loaded, when the language
        // pair is missing or not activated, and with at least one account plus feature 103 or
        // account access.
        if (Store.CURRENT.equals(Store.GOOGLE)) {
            if (!AccountDataLoader.getInstance().isLoaded()) {
                LanguagePair gw = LaunchApplication.getLanguagePair();
                if (gw == null || !gw.isActivated()) {
                    Account[] acc = AppUtils.getGoogleAccounts(activity);
                    if (acc != null && acc.length != 0) {
                        if (BrandConfig.getInstance().hasFeature(103) ||
                                AppUtils.hasAccountAccess(activity)) {
                            AccountDataLoader.getInstance().addListener(this);
                            AccountDataLoader.getInstance().load(activity, acc);
                            awaitAd = true;
                        }
                    }
                }
            }
        }
        adPending = awaitAd;
        // Waiting for the account data is capped at 3000 ms.
        if (awaitAd) {
            pendingTask = new AdLoadTimeout(this);
            handler.postDelayed(pendingTask, 3000L);
        }

        // Registered last, so the draw callback cannot run before the handler, listener and flags
        // are set.
        image.setOnDrawOnceCallback(this);
    }

    @Override
    public final void onDataReady(HashSet keywords, ArrayList listData) {
        // Removing pendingTask cancels the timeout; if not resumed yet, loading finishes later in
        // onResume.
        AccountDataLoader.getInstance().removeListener(this);
        adLoaded = true;
        adPending = false;
        handler.removeCallbacks(pendingTask);
        if (resumed) {
            finishLoading();
        }
    }
}
