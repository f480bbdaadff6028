package com.torvibex.export;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrivo.core.Dictionary;
import com.evrivo.core.WordItem;
import com.evrivo.core.storage.WordListStore;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The export on the main thread: reads the chosen rows of the store's root, folders with their
 * contents, and hands them one part at a time to the export thread's handler, which answers each;
 * on its last answer (the page) it shares the page and stops the thread
 */
final class ExportTask extends Handler {
    /** the export thread's handler */
    ExportHandler handler;
    private final HtmlExporter exporter;
    /** the parts still to send: words ("children"), a folder opened, a level closed */
    private final LinkedList<Bundle> parts = new LinkedList<Bundle>();
    /** the part being filled */
    private Bundle part = new Bundle();

    ExportTask(HtmlExporter exporter, List selectedPositions, Dictionary dictionary) {
        super(Looper.getMainLooper());
        this.exporter = exporter;
        List root = new ArrayList();
        List<WordItem> items = WordListStore.readItems(exporter.store.queryFolder(root), dictionary);
        for (Object position : selectedPositions) {
            add(items.get((Integer) position), root, dictionary);
        }
        if (part.containsKey("children")) {
            parts.add(part);
        }
    }

    // A word joins the part's words; a folder ends the part, and its contents follow, closed by a
    // level up (an empty folder is closed in its own part).
    private void add(WordItem item, List path, Dictionary dictionary) {
        if (!WordItem.isSpecial(item)) {
            if (!part.containsKey("children")) {
                part.putStringArrayList("children", new ArrayList<String>());
            }
            part.getStringArrayList("children").add(item.getWord());
            return;
        }
        List folder = new ArrayList(path);
        folder.add(item.getWord());
        List<WordItem> contents = WordListStore.readItems(exporter.store.queryFolder(folder), dictionary);
        part.putString("folder", item.getWord());
        part.putBoolean("empty", contents.isEmpty());
        parts.add(part);
        part = new Bundle();
        if (!contents.isEmpty()) {
            for (WordItem content : contents) {
                add(content, folder, dictionary);
            }
            part.putBoolean("level_up", true);
            parts.add(part);
            part = new Bundle();
        }
    }

    /** Sends the first part. */
    void start() {
        sendNext();
    }

    private void sendNext() {
        Bundle next = parts.poll();
        Message message = Message.obtain(handler, next == null ? 1 : 0);
        if (next != null) {
            message.setData(next);
        }
        message.sendToTarget();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            sendNext();
        } else {
            HtmlExporter.shareHtml(exporter, exporter.activity, message.getData().getString("html"),
                    message.getData().getString("header"), exporter.activity.getString(R.string.share));
            exporter.stopThread();
        }
    }
}
