package com.torvibex;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.account.DownloadListener;
import com.torvibex.component.http_downloader.Download;

final class DownloadStopListener implements DownloadListener {

    final ActionBarActivity activity;

    DownloadStopListener(ActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadEvent(Download downloadTask) {
        if (this.activity.activeDownload == downloadTask) {
            ActionBarActivity.clearActiveDownload(this.activity);
        }
        this.activity.onDownloadStopped();
    }
}
