/*
 * Result callback that clears the activity's active download when it is the same object as the
 * reporting dialog, then always tells the activity the download is done.
 */
package com.torvibex;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.account.ResultCallback;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.account.ResultDialog;

final class DownloadDoneListener implements ResultCallback {
    final ActionBarActivity activity;

    DownloadDoneListener(ActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ResultDialog dialog) {
        // The active download is matched against the dialog object itself, so a result from any
        // other dialog leaves it in place.
        if (this.activity.activeDownload == dialog) {
            ActionBarActivity.clearActiveDownload(this.activity);
        }
        this.activity.onDownloadDone();
    }
}
