/*
 * Cancel callback that clears the activity's active download only if it is the one cancelled, then
 * always tells the activity that downloading stopped.
 */
package com.torvibex;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.account.DownloadCancelCallback;
import com.torvibex.component.http_downloader.Download;

final class DownloadCancelListener implements DownloadCancelCallback {
    final ActionBarActivity activity;

    DownloadCancelListener(ActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(Download download) {
        // This is a reference comparison, so a late cancel from an older download cannot clear a
        // newer one.
        if (this.activity.activeDownload == download) {
            ActionBarActivity.clearActiveDownload(this.activity);
        }
        this.activity.onDownloadStopped();
    }
}
