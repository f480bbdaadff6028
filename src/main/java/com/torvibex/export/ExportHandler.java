/*
 * Assembles an HTML export page on a handler looper, trading messages with the export task.
 * Message 0 appends item lines, may open or close a nested list, and then asks the task for more.
 * Message 1 closes every open list, adds a footer, and sends the finished HTML and title back to
 * the task. The closing-tag stack links these steps: each opened list pushes its tag, and each
 * level change pops one.
 */
package com.torvibex.export;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.config.AppConfig;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

final class ExportHandler extends Handler {
    private final StringBuilder html;
    /**
     * Closing tags for the open lists, innermost at the head. The outer list's tag is added at the
     * tail in the constructor, so it always sits at the bottom.
     */
    private final LinkedList closingTags;
    private final LanguagePair footerSource;
    private final String title;
    private final ExportTask worker;

    ExportHandler(Looper looper, ExportTask worker, LanguagePair footerSource, String title) {
        super(looper);
        this.worker = worker;
        this.footerSource = footerSource;
        this.title = title;
        this.html = new StringBuilder();
        this.closingTags = new LinkedList();
        html.append("<html><head>").append("<meta http-equiv='Content-Type' content='text/html; charset=UTF-8'>").append("</head>").append("<body>").append("<h2>").append(title).append("</h2>").append("<ul style=\"padding-left:0px;list-style:none;list-style-type:none;\">");
        closingTags.add("</ul>");
    }

    @Override
    public final void handleMessage(Message message) {
        Bundle data = message.getData();
        switch (message.what) {
            case 0:
                boolean levelUp = data.getBoolean("level_up");

                List children = data.getStringArrayList("children");
                if (children != null && !children.isEmpty()) {
                    Iterator i = children.iterator();

                    while (i.hasNext()) {
                        html.append("<li>").append((String) i.next()).append("</li>");
                    }
                }

                String folder = data.getString("folder");
                if (folder != null) {
                    html.append("<li>").append(folder).append("</li>");
                    html.append("<li style=\"list-style-type:none\">").append("<ul style=\"list-style:none;list-style-type:none;\">");
                    closingTags.push("</ul></li>");
                }

                boolean empty = data.getBoolean("empty");
                // A level-up or an empty flag closes the innermost open list. For example, a
                // message carrying folder A plus empty pushes "</ul></li>" and pops it again at
                // once, which leaves an empty nested list.
                if (levelUp || empty) {
                    html.append((String) closingTags.poll());
                }

                // Replying with what 0 asks the task for its next chunk.
                Message.obtain(this.worker, 0).sendToTarget();
                break;
            case 1:
                // Draining the stack closes every list still open, down to the outer one, so the
                // document is well formed even if level-ups were missed.
                while (!closingTags.isEmpty()) {
                    html.append((String) closingTags.poll());
                }

                String pairTitles = this.footerSource.formatLines("<br/>", true);
                String footer = String.format("%s %s, %s", pairTitles, AppConfig.getInstance().getPublisherName(), "2016");
                html.append("<h3>").append(footer).append("</h3>");
                html.append("</body></html>");

                Message exportMessage = Message.obtain(this.worker, 1);
                exportMessage.getData().putString("html", this.html.toString());
                exportMessage.getData().putString("header", this.title);
                exportMessage.sendToTarget();
                break;
        }
    }
}
