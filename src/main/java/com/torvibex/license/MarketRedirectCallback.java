/*
 * Result callback for the license snackbar. It ignores its code and data, records a tracking
 * event, and opens the market page for the context's own package.
 */
package com.torvibex.license;

import android.content.Context;

import com.torvibex.ResultCallback;
import com.torvibex.dictionary.LaunchApplication;
import com.evrivo.core.DictionaryUtils;

import java.io.Serializable;

final class MarketRedirectCallback implements ResultCallback {
    final Context context;

    MarketRedirectCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onResult(int code, Serializable data) {
        LaunchApplication.getInstance().getTracker().track("VERIFY_PACKAGE", "GO_TO_MARKET");
        DictionaryUtils.openMarket(this.context, this.context.getPackageName());
    }
}
