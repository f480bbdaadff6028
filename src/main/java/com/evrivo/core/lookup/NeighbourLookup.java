package com.evrivo.core.lookup;

import android.database.Cursor;
import android.util.Pair;

import com.evrivo.core.Dictionary;
import com.evrivo.core.DictionaryUtils;
import com.evrivo.core.WordItem;
import com.evrivo.core.storage.WordListStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the words before and after a word in the result list it was opened from (a folder of the
 * favourites), for the article's running heads.
 */
public final class NeighbourLookup {

    private NeighbourLookup() {
    }

    /**
     * The words of the folder, in its order, as the dictionary finds them; folders left out.
     */
    public static List<WordItem> search(Dictionary dictionary, WordListStore store, List resultList) {
        List<WordItem> words = new ArrayList<WordItem>();
        Cursor cursor = store.queryFolder(resultList);
        try {
            while (cursor.moveToNext()) {
                if (cursor.getInt(cursor.getColumnIndexOrThrow("folder_flag")) != 1) {
                    words.add(dictionary.findWord(cursor.getString(cursor.getColumnIndexOrThrow("word")), -1, false, true));
                }
            }
        } finally {
            cursor.close();
        }
        return words;
    }

    /**
     * The words the dictionary has, each once.
     */
    public static List<WordItem> normalize(List<WordItem> words) {
        List<WordItem> found = new ArrayList<WordItem>();
        for (WordItem word : words) {
            if (DictionaryUtils.isValid(word) && !found.contains(word)) {
                found.add(word);
            }
        }
        return found;
    }

    /**
     * The word before (first) and after (second) the word; null where there is none, both null
     * when the list does not hold the word.
     */
    public static Pair<WordItem, WordItem> findNeighbours(List<WordItem> words, WordItem word) {
        for (int i = 0; i < words.size(); i++) {
            if (words.get(i).getWord().equals(word.getWord())) {
                return new Pair<WordItem, WordItem>(i > 0 ? words.get(i - 1) : null, i + 1 < words.size() ? words.get(i + 1) : null);
            }
        }
        return new Pair<WordItem, WordItem>(null, null);
    }
}
