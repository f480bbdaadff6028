package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.game_settings;

import android.util.Pair;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.games.GameHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Paths of the game dictionary's entries as text, and the stored choice of words and topics for
 * the games
 */
public final class GroupHelper {

    private GroupHelper() {
    }

    /** Each index followed by ".": [2, 5] gives "2.5.", so an ancestor's path is a prefix. */
    public static String toPath(List path) {
        StringBuilder text = new StringBuilder();
        for (Object index : path) {
            text.append(index).append('.');
        }
        return text.toString();
    }

    /** The same text for a path stored as JSON. */
    public static String toPath(JSONArray path) throws JSONException {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < path.length(); i++) {
            text.append(path.getInt(i)).append('.');
        }
        return text.toString();
    }

    /** The keys of a dictionary's chosen words (first) and topics (second). */
    public static Pair<String, String> loadKeys(String dictionaryId) {
        return new Pair<>(dictionaryId + "_words", dictionaryId + "_topics");
    }

    /** A dictionary's chosen words (first) and topics (second); empty when none are stored. */
    public static Pair<JSONArray, JSONArray> loadGroups(String dictionaryId, String fromCode, String toCode) {
        Pair<JSONArray, JSONArray> stored = GameHelper.loadWordAndTopicLists(dictionaryId);
        return new Pair<>(stored.first != null ? stored.first : new JSONArray(),
                stored.second != null ? stored.second : new JSONArray());
    }
}
