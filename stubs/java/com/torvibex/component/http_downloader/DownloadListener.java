package com.torvibex.component.http_downloader;

/**
 * Stand-in for the HTTP download component: hears a download's reports, on the main thread.
 */
public interface DownloadListener {
    void onStatusChanged(Download download, DownloadEvent event);
}
