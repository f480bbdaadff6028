package com.torvibex.export;

import android.content.Context;

import com.evrivo.core.storage.FavoritesStore;
import com.evrivo.core.storage.WordListStore;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.torvibex.dictionary.LaunchApplication;

/**
 * What an export of a store (the favourites or the history) is called: its file, its thread, the
 * text beside an attached page, its title
 */
final class ExportData {
    private final String name;
    private final String attachmentText;
    /** the title, with a place for the date */
    private final String title;

    private ExportData(String name, String attachmentText, String title) {
        this.name = name;
        this.attachmentText = attachmentText;
        this.title = title;
    }

    static ExportData of(WordListStore store) {
        Context context = LaunchApplication.getContext();
        return store instanceof FavoritesStore
                ? new ExportData("favorites", context.getString(R.string.export_favorites_attached), context.getString(R.string.export_favorites_title))
                : new ExportData("history", context.getString(R.string.export_history_attached), context.getString(R.string.export_history_title));
    }

    String getFileName() {
        return name;
    }

    String getThreadName() {
        return name + "_export";
    }

    String getAttachmentText() {
        return attachmentText;
    }

    String buildTitle(String date) {
        return String.format(title, date);
    }
}
