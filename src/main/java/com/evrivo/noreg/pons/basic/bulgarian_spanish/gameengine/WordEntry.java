/*
 * Holds one game row: its word, lock flag, global engine index, a category string and a note.
 * toJson opens a new GameEngineHolder for the given language codes and reads the entry's path and
 * blob from it. It writes these with the index into a JSON object, then adds either the word and
 * its translations or just a name, depending on hasTranslations. The holder is closed before
 * returning. If the holder cannot be opened, an empty object is returned.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.gameengine;

import com.evrivo.core.Base64Util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WordEntry {
    private static JSONObject buildJson(WordEntry entry, String source, String target) {
        GameEngineHolder holder = GameEngineHolder.open(source, target);
        JSONObject json = new JSONObject();
        if (holder != null) {
            List hierarchy = holder.getHierarchy(entry);
            try {
                json.put("globalindex", entry.index);
                // The path is the hierarchy list the engine returns for this entry's global index.
                json.put("ierarhy", new JSONArray(hierarchy));
                json.put("Blob", Base64Util.encode(holder.getBlob(entry)));
                if (entry.hasTranslations()) {
                    json.put("word", entry.word);
                    // The cast relies on hasTranslations returning true only in
                    // TranslatedWordEntry.
                    json.put("wordtranslates", new JSONArray(((TranslatedWordEntry) entry).getTranslations()));
                } else {
                    json.put("name", entry.word);
                }
            } catch (JSONException e) {
                // A JSON error keeps the keys already put, and the holder is still closed in
                // finally.
                e.printStackTrace();
            } finally {
                holder.close();
            }
        }
        return json;
    }

    private String category;
    private Boolean flagged;
    private int index;
    private String note;
    private String word;

    /**
     * index must be a global engine index, because getHierarchy and getBlob pass it straight to
     * the engine.
     */
    public WordEntry(String word, Boolean flagged, int index, String category, String note) {
        this.word = word;
        this.flagged = flagged;
        this.index = index;
        this.category = category;
        this.note = note;
    }

    public final String getWord() {
        return this.word;
    }

    public boolean hasTranslations() {
        return false;
    }

    public final boolean isFlagged() {
        return this.flagged;
    }

    public final JSONObject toJson(String source, String target) {
        return buildJson(this, source, target);
    }

    public final int getIndex() {
        return index;
    }
}
