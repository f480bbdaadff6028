package com.torvibex;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.account.DownloadListener;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.account.DownloadTask;

final class DownloadStopListener implements DownloadListener {

    final ActionBarActivity activity;

    DownloadStopListener(ActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadEvent(DownloadTask downloadTask) {
        if (this.activity.activeDownload == downloadTask) {
            ActionBarActivity.clearActiveDownload(this.activity);
        }
        this.activity.onDownloadStopped();
    }
}
