/*
 * Download event listener that clears the activity's active download if it is the reporting one,
 * then always reports a stop to the activity.
 */
package com.torvibex;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.account.DownloadListener;
import com.torvibex.component.http_downloader.Download;

final class DownloadStopListener implements DownloadListener {

    final ActionBarActivity activity;

    DownloadStopListener(ActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadEvent(Download download) {
        // This is a reference comparison, so stop events from other downloads leave the current
        // one in place.
        if (this.activity.activeDownload == download) {
            ActionBarActivity.clearActiveDownload(this.activity);
        }
        this.activity.onDownloadStopped();
    }
}
