/*
 * Download event listener that clears the activity's active download if it is the reporting one,
 * then refreshes the activity's download state whether or not it matched.
 */
package com.torvibex;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.account.DownloadListener;
import com.torvibex.component.http_downloader.Download;

final class DownloadErrorListener implements DownloadListener {
    final ActionBarActivity activity;

    DownloadErrorListener(ActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadEvent(Download download) {
        // Only the matching download is cleared, so an event from an older download cannot reset a
        // newer one.
        if (this.activity.activeDownload == download) {
            ActionBarActivity.clearActiveDownload(this.activity);
        }
        ActionBarActivity.refreshDownloadState(this.activity);
    }
}
