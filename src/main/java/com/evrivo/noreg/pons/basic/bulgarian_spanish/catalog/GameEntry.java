package com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One entry of a language pair in the catalog: a dictionary base, sound or picture pack or game
 * dictionary, as the settings file lists it
 */
public class GameEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    /** the entry's id, unique in the catalog */
    private final String id;
    /** the key its content is stored under once downloaded */
    private final String key;
    /** what the entry holds */
    private final GameListType type;
    /** the asset path of a bundled entry, null when it ships only as a download */
    private final String path;
    /** the size in bytes of the downloaded file */
    private final long size;
    /** true for the demo base that ships with the app */
    final boolean demo;
    /** the product the entry belongs to, null for every product of the pair */
    final String product;
    /** the code of the language a game or sound entry is of, null when none */
    private final String language;

    GameEntry(JSONObject json) {
        id = json.optString("id");
        key = json.optString("key", id);
        type = GameListType.valueOf(json.optString("type"));
        path = json.optString("path", null);
        size = json.optLong("size");
        demo = json.optBoolean("demo");
        product = json.optString("product", null);
        language = json.optString("language", null);
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public GameListType getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getLanguageCode() {
        return language;
    }
}
