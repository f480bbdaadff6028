package com.torvibex.dictionary;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.ContentManager;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameEntry;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.config.AppConfig;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs.CommonDialog;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs.DialogParams;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.download.DownloadCallback;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.download.DownloadState;
import com.torvibex.ActionBarActivity;
import com.torvibex.component.http_downloader.Download;
import com.torvibex.component.http_downloader.DownloadEvent;
import com.torvibex.component.http_downloader.DownloadListener;
import com.torvibex.component.http_downloader.FileType;

import java.io.File;
import java.io.Serializable;

/**
 * Downloads a catalog entry from the download server (the setting "download_server" plus the
 * entry's key) into the app's downloads folder: it asks the size first, then downloads under a
 * progress dialog whose Back cancels. Each status goes to the progress dialog, to the screen the
 * download runs from and, as a DownloadState, to a broadcast.
 */
public final class DictionaryInstaller implements DownloadListener, DialogInterface.OnCancelListener {
    final ActionBarActivity activity;
    DownloadListener progressListener;
    Download download;

    private DictionaryInstaller(ActionBarActivity activity) {
        this.activity = activity;
    }

    /** Starts the download of the entry; the callback hears when its file is whole. */
    public static void download(ActionBarActivity activity, GameEntry entry, DownloadCompleteCallback callback) {
        String url = AppConfig.getProperty("download_server") + entry.getKey();
        File file = new File(ContentManager.getInstance().getDirectory(false), entry.getKey());
        activity.awaitDownload();
        new ContentLengthTask(url, new StartDownloadCallback(activity, url, file, entry, callback)).execute();
    }

    /** Shows the progress dialog and downloads url into file; payload is the catalog entry. */
    static void startDownload(Activity activity, String url, int size, File file, Object payload, DownloadCompleteCallback callback) {
        DictionaryInstaller installer = new DictionaryInstaller((ActionBarActivity) activity);
        View view = activity.getLayoutInflater().inflate(R.layout.download_progress, null);
        CommonDialog dialog = CommonDialog.create(activity, new DialogParams().setCustomView(view).setCancelable(true, installer));
        installer.progressListener = new DownloadProgressListener(view.findViewById(R.id.status), activity, view.findViewById(R.id.progress),
                view.findViewById(R.id.percent), callback, file, payload, dialog, url, size);
        Bundle extras = new Bundle();
        extras.putSerializable("base", (Serializable) payload);
        installer.download = new Download(new Download.Request(url, size, extras), file, installer);
        installer.activity.setActiveDownload(installer.download);
        dialog.show();
        installer.download.start();
    }

    @Override
    public void onStatusChanged(Download download, DownloadEvent event) {
        progressListener.onStatusChanged(download, event);
        activity.sendBroadcast(new Intent(DownloadCallback.DOWNLOAD_BROADCAST_ACTION).setPackage(activity.getPackageName())
                .putExtras(new DownloadState(download, FileType.FILE).getBundle()));
        activity.onDownloadStatus(download);
    }

    /** Back on the progress dialog cancels the download. */
    @Override
    public void onCancel(DialogInterface dialog) {
        download.cancel();
        activity.onDownloadCancelled(download);
    }
}
