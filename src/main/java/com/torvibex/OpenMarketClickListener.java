/*
 * Click listener that records a tracking event, opens the market page for the activity's own
 * package, and then finishes the activity.
 */
package com.torvibex;

import android.view.View;

import com.torvibex.dictionary.LaunchApplication;
import com.evrivo.core.DictionaryUtils;

final class OpenMarketClickListener implements View.OnClickListener {
    final OpenMarketActivity activity;

    OpenMarketClickListener(OpenMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LaunchApplication.getInstance().getTracker().track("VERIFY_PACKAGE", "GO_TO_MARKET");
        DictionaryUtils.openMarket(this.activity, this.activity.getPackageName());
        // The activity finishes right after the market is opened, so this screen is gone once the
        // user leaves it.
        this.activity.finish();
    }
}
