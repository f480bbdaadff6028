package com.torvibex.dictionary;

import android.content.DialogInterface;

/**
 * The error alert's "try again": starts the failed download anew, as the listener had it.
 */
final class DownloadRetryListener implements DialogInterface.OnClickListener {
    final DownloadProgressListener listener;

    DownloadRetryListener(DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DictionaryInstaller.startDownload(listener.activity, listener.url, (int) listener.size, listener.targetFile, listener.payload, listener.callback);
    }
}
