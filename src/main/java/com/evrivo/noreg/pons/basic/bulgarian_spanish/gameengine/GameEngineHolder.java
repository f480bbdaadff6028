/*
 * Opens a game engine for a language pair from the files in the "games" assets folder, trying the
 * pair in both directions. A static map records which asset file serves each language pair. A
 * static scan position records how far earlier searches got, so across all holders each file is
 * scanned at most once. createEngine checks the map first. Otherwise it resumes the scan, records
 * each file's own pair as it goes and stops at the first file that matches.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.gameengine;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import com.torvibex.dictionary.LaunchApplication;
import com.evrivo.core.DictionaryUtils;
import com.evrivo.core.Language;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;
import com.evrivo.wrappers.engine.JNIEngine;

import java.util.Map;
import java.util.TreeMap;

/**
 * Extension of EngineHolder specialized on opening game engines from the "games" assets.
 * To open an engine for a language pair (in either direction) use open(source, target).
 * To check that an engine can be opened for saved values use loadFromSettings.
 */
public final class GameEngineHolder extends EngineHolder {
    /**
     * Maps an EngineKey for a file's own language pair to that file's asset name; a scan fills it
     * for every file that opens, whether or not it matches.
     */
    private static Map gameFileByKey = new TreeMap();
    /**
     * Keyed by "games"; holds the asset index where the next scan starts, capped at the number of
     * files.
     */
    private static Map nextScanIndexes = new TreeMap();

    /**
     * Name of the asset file last chosen by createEngine; after a scan with no match it holds the
     * last file tried.
     */
    private String currentGame;

    @SuppressWarnings("unchecked")
    public static GameEngineHolder open(final String sourceStr, final String targetStr) {
        GameEngineHolder gameEngineHolder = new GameEngineHolder();
        boolean opened = false;
        try {
            Language sourceLang = Language.fromCode(sourceStr), targetLang = Language.fromCode(targetStr);
            // The reverse pair is tried only when the first open returns false. An exception from
            // either attempt is printed and treated as a failure, and the holder is then closed
            // and null returned.
            if (gameEngineHolder.open(sourceLang, targetLang) || gameEngineHolder.open(targetLang, sourceLang)) {
                opened = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!opened) {
            gameEngineHolder.close();
            return null;
        }
        return gameEngineHolder;
    }

    private static JNIEngine openGameEngine(Context context, String dictName) {
        JNIEngine jniEngine = null;
        try {
            // The native engine gets the data directory and the asset's start offset within the
            // package, and the descriptor is closed after open. Any exception, including a missing
            // asset, returns null.
            AssetFileDescriptor assetFileDescriptor = context.getAssets().openFd("games/" + dictName);
            jniEngine = new JNIEngine();
            jniEngine.open(DictionaryUtils.getDataDirectory(context), assetFileDescriptor.getStartOffset(), 0L);
            assetFileDescriptor.close();
        } catch (Exception e) {
            e.printStackTrace();
            jniEngine = null;
        }
        return jniEngine;
    }

    /**
     * Opens an engine and closes it at once, only to report whether the saved pair can be served;
     * a null pair gives false.
     */
    public static boolean loadFromSettings(LanguagePair languagePair) {
        if (languagePair != null) {
            GameEngineHolder holder = open(languagePair.sourceLanguage, languagePair.targetLanguage);
            if (holder != null) {
                holder.close();
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final JNIEngine createEngine(Language sourceLang, Language targetLang) {
        LaunchApplication instance = LaunchApplication.getInstance();
        JNIEngine result = null;
        EngineKey key = new EngineKey("games", sourceLang, targetLang);
        // A pair not yet in the map starts a scan that resumes where the last scan stopped.
        if (!gameFileByKey.containsKey(key)) {
            String[] gameFiles = DictionaryUtils.listAssets(instance, "games");
            int gamesCount = gameFiles.length;
            int currentGameIndex = nextScanIndexes.containsKey("games") ? ((Integer) nextScanIndexes.get("games")).intValue() : 0;

            for (; currentGameIndex < gamesCount; currentGameIndex++) {
                currentGame = gameFiles[currentGameIndex];
                result = openGameEngine(instance, currentGame);

                if (result != null) {
                    // Keep the engine only if its languages match the requested pair
                    int sourceId = DictionaryUtils.normalizeId(result.getInfo(0).getSourceLanguage()),
                            targetId = DictionaryUtils.normalizeId(result.getInfo(0).getTargetLanguage());
                    if (sourceId != sourceLang.id || targetId != targetLang.id) {
                        result.close();
                        result = null;
                    }
                    // The file's actual pair is recorded even when it does not match, so a later
                    // request for that pair goes straight to the map.
                    gameFileByKey.put(new EngineKey("games", sourceId, targetId), currentGame);
                }
                if (result != null) {
                    break;
                }
            }
            // Example with 5 files: a match at index 1 stores 2, so the next scan starts at index
            // 2. A scan that runs out ends at 5 and stores 5, so later scans open nothing and
            // return null.
            int nextIndex = currentGameIndex + 1;
            nextScanIndexes.put("games", nextIndex >= gamesCount ? gamesCount : nextIndex);
            return result;
        }
        // A known pair reopens its recorded file, creating a new engine each time.
        currentGame = (String) gameFileByKey.get(key);
        return openGameEngine(instance, currentGame);
    }

    public final String getCurrentGame() {
        return currentGame;
    }
}
