package com.evrivo.noreg.pons.basic.bulgarian_spanish.gameengine;

import com.evrivo.core.Base64Util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WordEntry {
    /**
     * Returns an empty JSONObject when no game engine opens for the pair. On JSONException the
     * object keeps the fields put so far. The holder is closed in every case.
     */
    private static JSONObject buildJson(WordEntry entry, String str, String str2) {
        GameEngineHolder open = GameEngineHolder.open(str, str2);
        JSONObject jSONObject = new JSONObject();
        if (open != null) {
            List hierarchy = open.getHierarchy(entry);
            try {
                jSONObject.put("globalindex", entry.index);
                jSONObject.put("ierarhy", new JSONArray(hierarchy));
                jSONObject.put("Blob", Base64Util.encode(open.getBlob(entry)));
                if (entry.hasTranslations()) {
                    jSONObject.put("word", entry.word);
                    // hasTranslations() returns true only in TranslatedWordEntry, which is what
                    // makes this cast hold. Entries with translations use the key "word", and the
                    // others use "name".
                    jSONObject.put("wordtranslates", new JSONArray(((TranslatedWordEntry) entry).getTranslations()));
                } else {
                    jSONObject.put("name", entry.word);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                open.close();
            }
        }
        return jSONObject;
    }

    private String category;
    /**
     * Must not be null, because isFlagged unboxes it.
     */
    private Boolean flagged;
    private int index;
    private String note;
    private String word;

    /**
     * Arguments in order: word, flagged, global index, category, note.
     */
    public WordEntry(String str, Boolean bool, int i, String str2, String str3) {
        this.word = str;
        this.flagged = bool;
        this.index = i;
        this.category = str2;
        this.note = str3;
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
