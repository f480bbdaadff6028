package com.evrivo.core;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.ContentManager;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.DictionarySource;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameEntry;

import java.io.IOException;

/**
 * Helpers around the dictionary: where bundled content lies in the app's package, language ids
 * and codes, and word checks
 */
public final class DictionaryUtils {

    private DictionaryUtils() {
    }

    /** Whether the entry is bundled in the app's assets. */
    public static boolean isInstalled(Context context, GameEntry entry) {
        return ContentManager.getInstance().getSource(null, entry) == DictionarySource.ASSETS;
    }

    /** The file the bundled content lies in: the app's package. */
    public static String getDataDirectory(Context context) {
        return context.getApplicationInfo().sourceDir;
    }

    /** Where the bundled entry starts in the app's package (it is stored uncompressed). */
    public static long getOffset(Context context, GameEntry entry) {
        try (AssetFileDescriptor fd = context.getAssets().openFd(entry.getPath())) {
            return fd.getStartOffset();
        } catch (IOException e) {
            return -1;
        }
    }

    /** The length of the bundled entry in the app's package. */
    public static long getLength(Context context, GameEntry entry) {
        try (AssetFileDescriptor fd = context.getAssets().openFd(entry.getPath())) {
            return fd.getLength();
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * Among the lists of the same language as listId, the first that has the word; -1 when none
     * has it.
     */
    public static int findWordListIndex(Dictionary dictionary, int listId, String word) {
        int saved = dictionary.getCurrentListId();
        try {
            for (int candidate : dictionary.getListIndices(dictionary.getListInfo(listId).getLanguageInfo())) {
                dictionary.selectList(candidate);
                if (dictionary.findWordPosition(word) >= 0) {
                    return candidate;
                }
            }
            return -1;
        } finally {
            dictionary.selectList(saved);
        }
    }

    /** A language id with its letters in lower case. */
    public static int normalizeId(int id) {
        return id | 0x2020;
    }

    /** Whether the item is a word of a list (not a miss of a lookup). */
    public static boolean isValid(WordItem item) {
        return item != null && item.getSourceIndex() >= 0 && item.getWord() != null;
    }

    /** The code of the language with this engine id, null when unknown. */
    public static String toLanguageCode(int languageId) {
        Language language = Language.fromId(normalizeId(languageId));
        return language == null ? null : language.code;
    }
}
