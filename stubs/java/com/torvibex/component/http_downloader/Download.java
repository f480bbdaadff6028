package com.torvibex.component.http_downloader;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the HTTP download component: one download of a URL into a file, over
 * HttpURLConnection on a thread of its own. Its listener hears each status on the main thread.
 * The bytes go to a ".part" file beside the target, which takes the target's name only once all
 * have come; a failed or cancelled download leaves nothing. A cancel, at any step, connecting
 * included, drops the connection and reports CANCELED.
 */
public class Download implements Runnable {

    /** What is asked for: the URL, its length in bytes (0 or less when unknown) and the caller's extras. */
    public static class Request {
        public final String url;
        public long contentLength;
        public final Bundle extras;

        public Request(String url, long contentLength, Bundle extras) {
            this.url = url;
            this.contentLength = contentLength;
            this.extras = extras;
        }
    }

    public final Request request;
    public volatile DownloadStatus status;
    public volatile long downloadedBytes;
    private final File target;
    private final DownloadListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    public Download(Request request, File target, DownloadListener listener) {
        this.request = request;
        this.target = target;
        this.listener = listener;
    }

    public static boolean isSizeKnown(Download download) {
        return download.request.contentLength > 0;
    }

    public void start() {
        report(DownloadStatus.CONNECTING, DownloadEvent.STATUS_CHANGED);
        new Thread(this, "download").start();
    }

    public void cancel() {
        cancelled = true;
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Override
    public void run() {
        File part = new File(target.getPath() + ".part");
        DownloadStatus outcome;
        boolean writing = false;
        try {
            int code;
            try {
                connection = (HttpURLConnection) new URL(request.url).openConnection();
                code = connection.getResponseCode();
            } catch (IOException e) {
                report(cancelled ? DownloadStatus.CANCELED : DownloadStatus.NETWORK_UNAVAILABLE, DownloadEvent.STATUS_CHANGED);
                return;
            }
            outcome = code == 200 ? null
                    : code == 500 ? DownloadStatus.HTTP_CODE_500_INTERNAL_ERROR
                    : code == 503 ? DownloadStatus.HTTP_CODE_503_UNAVAILABLE
                    : code >= 300 && code < 400 ? DownloadStatus.HTTP_CODE_from_300_to_400_UNHANDLED_REDIRECT
                    : code >= 400 && code < 600 ? DownloadStatus.HTTP_CODE_from_400_to_600_UNHANDLED_HTTP_OR_SERVER
                    : DownloadStatus.HTTP_CODE_all_UNHANDLED_OTHER;
            if (outcome == null) {
                if (request.contentLength <= 0) {
                    request.contentLength = connection.getContentLengthLong();
                }
                report(DownloadStatus.DOWNLOADING, DownloadEvent.STATUS_CHANGED);
                writing = true;
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(part)) {
                    writing = false;
                    InputStream in = connection.getInputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; !cancelled; ) {
                        writing = false;
                        if ((n = in.read(buffer)) < 0) {
                            break;
                        }
                        writing = true;
                        out.write(buffer, 0, n);
                        downloadedBytes += n;
                        report(DownloadStatus.DOWNLOADING, DownloadEvent.PROGRESS);
                    }
                }
                outcome = cancelled ? DownloadStatus.CANCELED
                        : isSizeKnown(this) && downloadedBytes != request.contentLength ? DownloadStatus.HTTP_DATA_ERROR
                        : part.renameTo(target) ? DownloadStatus.SUCCESSFULL : DownloadStatus.FILE_ERROR;
            }
            connection.disconnect();
        } catch (IOException e) {
            outcome = writing ? DownloadStatus.FILE_ERROR : DownloadStatus.HTTP_DATA_ERROR;
        }
        part.delete();
        report(cancelled && outcome != DownloadStatus.SUCCESSFULL ? DownloadStatus.CANCELED : outcome, DownloadEvent.STATUS_CHANGED);
    }

    /** Sets the status and tells the listener, on the main thread. */
    private void report(final DownloadStatus newStatus, final DownloadEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                status = newStatus;
                listener.onStatusChanged(Download.this, event);
            }
        });
    }
}
