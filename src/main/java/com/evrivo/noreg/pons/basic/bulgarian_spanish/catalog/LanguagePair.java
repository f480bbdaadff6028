package com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A language pair of the catalog, as the settings file names it, with its entries (bases, sound
 * and picture packs, game dictionaries)
 */
public class LanguagePair implements Serializable {
    private static final long serialVersionUID = 1L;

    /** the pair's code, e.g. "bg_es"; names its history and favourites database */
    public final String code;
    /** the code of the source language */
    public final String sourceLanguage;
    /** the code of the target language */
    public final String targetLanguage;
    /** the product key the app is sold under */
    public final String product;
    /** the pair's title lines */
    private final List<String> title = new ArrayList<>();
    /** the pair's entries, in the order of the settings file */
    private final List<GameEntry> entries = new ArrayList<>();
    /** the pair's further settings, as text (JSONObject is not serializable) */
    private final String extras;

    public LanguagePair(JSONObject json) {
        code = json.optString("code");
        sourceLanguage = json.optString("source");
        targetLanguage = json.optString("target");
        product = json.optString("product");
        JSONArray lines = json.optJSONArray("title");
        for (int i = 0; lines != null && i < lines.length(); i++) {
            title.add(lines.optString(i));
        }
        JSONArray items = json.optJSONArray("entries");
        for (int i = 0; items != null && i < items.length(); i++) {
            entries.add(new GameEntry(items.optJSONObject(i)));
        }
        JSONObject more = json.optJSONObject("extras");
        extras = more == null ? "{}" : more.toString();
    }

    /** The entries of the given product whose type is one of the given types. */
    public List<GameEntry> getEntries(String productKey, GameListType[] types) {
        List<GameEntry> found = new ArrayList<>();
        for (GameEntry entry : entries) {
            if ((entry.product == null || entry.product.equals(productKey))
                    && Arrays.asList(types).contains(entry.getType())) {
                found.add(entry);
            }
        }
        return found;
    }

    /** The entries of the current product whose type is one of the given types. */
    public List<GameEntry> getEntries(GameListType... types) {
        return getEntries(product, types);
    }

    /** The entries that are (or are not) the bundled demo base. */
    public List<GameEntry> getEntries(boolean demo) {
        List<GameEntry> found = new ArrayList<>();
        for (GameEntry entry : entries) {
            if (entry.demo == demo) {
                found.add(entry);
            }
        }
        return found;
    }

    /** The first dictionary base that is (or is not) the bundled demo base, null when none. */
    public GameEntry getEntry(boolean demo) {
        for (GameEntry entry : getEntries(demo)) {
            if (entry.getType() == GameListType.DICT) {
                return entry;
            }
        }
        return null;
    }

    /** The dictionary base the app opens: the bundled one, else the first base of the pair. */
    public GameEntry getGame() {
        GameEntry bundled = getEntry(true);
        return bundled != null ? bundled : getEntry(false);
    }

    /** The entry with this id among the product's entries, null when none. */
    public GameEntry findEntry(String id, String productKey) {
        for (GameEntry entry : getEntries(productKey, GameListType.values())) {
            if (entry.getId().equals(id)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * The base whose word lists serve the language: for either language of the pair its base (the
     * bundled one), null for another language.
     */
    public static GameEntry findEntry(LanguagePair pair, String languageCode) {
        return languageCode.equals(pair.sourceLanguage) || languageCode.equals(pair.targetLanguage) ? pair.getGame() : null;
    }

    /** The pair's further settings (e.g. store keys). */
    public JSONObject getExtras() {
        try {
            return new JSONObject(extras);
        } catch (org.json.JSONException e) {
            return new JSONObject();
        }
    }

    /** The title lines joined by the separator; only the first line unless all are asked for. */
    public String formatLines(String separator, boolean all) {
        return all ? String.join(separator, title) : (title.isEmpty() ? "" : title.get(0));
    }

    /** Activation comes from a purchase or an account; nothing here grants one. */
    public boolean isActivated() {
        return false;
    }

    /** The full version comes from a purchase; nothing here grants one. */
    public boolean isFullVersion() {
        return false;
    }
}
