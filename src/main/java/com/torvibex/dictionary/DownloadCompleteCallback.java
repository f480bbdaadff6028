package com.torvibex.dictionary;

import java.io.File;

/**
 * Hears that a download has come whole into its file.
 */
public interface DownloadCompleteCallback {
    void onDownloaded(File file);
}
