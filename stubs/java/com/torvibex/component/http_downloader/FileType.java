package com.torvibex.component.http_downloader;

/**
 * Stand-in for the HTTP download component: the kind of a downloaded file; the app's downloads
 * are plain files.
 */
public enum FileType {
    FILE
}
