package com.evrivo.noreg.pons.basic.bulgarian_spanish.account;

import com.torvibex.component.http_downloader.Download;

/**
 * Hears the user cancel a download.
 */
public interface DownloadCancelCallback {

    void onCancel(Download download);
}
