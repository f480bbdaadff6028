/*
 * Shares a word list as HTML. export stops any earlier run, starts a fresh handler thread, and
 * wires an export task to a handler on that thread's looper. shareHtml sends short pages inline
 * and writes longer ones to a cache file shared through a content URI. On older platforms,
 * onActivityResult revokes read grants for the queued URIs once the chooser returns.
 */
package com.torvibex.export;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.HandlerThread;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.FileProvider;

import com.torvibex.dictionary.LaunchApplication;
import com.evrivo.core.Dictionary;
import com.evrivo.core.storage.WordListStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public final class HtmlExporter {
    final Activity activity;
    final WordListStore store;
    private final DateFormat dateFormat = DateFormat.getDateInstance();
    final ExportData exportData;
    private final Queue pendingUris = new LinkedList();
    private HandlerThread thread;

    public HtmlExporter(Activity activity, WordListStore store) {
        this.activity = activity;
        this.store = store;
        this.exportData = ExportData.of(store);
    }

    /**
     * Writes the page to export/<name>.html under the cache directory, replacing any earlier file,
     * and returns its FileProvider URI. It returns null if the folder cannot be made or the write
     * fails.
     */
    private Uri writeExportFile(String html) {
        Uri uri = null;
        File exportDir = new File(this.activity.getCacheDir(), "export");
        if (!(exportDir.exists() || exportDir.mkdir())) {
            return uri;
        }

        File file = new File(exportDir, this.exportData.getFileName() + ".html");
        try{
            FileOutputStream out = new FileOutputStream(file, false);
            try {
                // getBytes uses the platform default charset, which on Android is UTF-8, matching
                // the charset the page declares.
                out.write(html.getBytes());
            } finally {
                out.close();
            }
            uri = FileProvider.getUriForFile(this.activity, "com.evrivo.noreg.pons.basic.bulgarian_spanish.export", file);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return uri;
    }

    static void shareHtml(HtmlExporter exporter, Activity activity, String html, String subject, String chooserTitle) {
        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(activity);
        builder.setType("text/html").setSubject(subject);
        Intent intent;
        // Large exports are sent as an attached file instead of inline HTML
        if (html.length() > 50000) {
            // A 60,000-character page takes this branch, while one of exactly 50,000 stays inline
            // because the test is strictly greater.
            Uri uri = exporter.writeExportFile(html);
            builder.setStream(uri);
            builder.setHtmlText(exporter.exportData.getAttachmentText());
            intent = builder.getIntent();
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Below Jelly Bean the intent's grant flag does not reach the stream, so every app
            // that can handle the intent is granted read access explicitly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                    activity.grantUriPermission(info.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
        } else {
            builder.setHtmlText(html);
            intent = builder.getIntent();
        }
        // The chooser opens only if some activity can handle the intent. Request code 17283 lets
        // onActivityResult recognise the return.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(Intent.createChooser(intent, chooserTitle), 17283);
        }
    }

    public final void onActivityResult(int requestCode) {
        if (requestCode == 17283 && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            Activity activity = this.activity;
            while (!this.pendingUris.isEmpty()) {
                Uri poll = (Uri) this.pendingUris.poll();
                try {
                    activity.revokeUriPermission(poll, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void export(List selectedPositions, Dictionary dictionary) {
        // Any earlier thread is stopped first, so one exporter runs at most one export at a time.
        stopThread();
        ExportTask task = new ExportTask(this, selectedPositions, dictionary);
        this.thread = new HandlerThread(this.exportData.getThreadName());
        this.thread.start();
        task.handler = new ExportHandler(this.thread.getLooper(), task, LaunchApplication.getLanguagePair(), this.exportData.buildTitle(this.dateFormat.format(new Date())));
        task.start();
    }

    public final boolean isRunning() {
        return this.thread != null && this.thread.isAlive();
    }

    public final void stopThread() {
        if (this.thread != null) {
            // quitSafely, available from Jelly Bean MR2, lets already-due messages finish; older
            // platforms can only quit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                this.thread.quitSafely();
            } else {
                this.thread.quit();
            }
            // Clearing the field makes isRunning report false at once, even while the old looper
            // winds down.
            this.thread = null;
        }
    }
}
