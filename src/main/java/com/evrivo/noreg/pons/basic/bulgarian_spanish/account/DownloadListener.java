package com.evrivo.noreg.pons.basic.bulgarian_spanish.account;

import com.torvibex.component.http_downloader.Download;

/**
 * Hears a download stop or fail.
 */
public interface DownloadListener {

    void onDownloadEvent(Download download);
}
