/*
 * Static helpers for the word games: capturing and blurring a screenshot, reading per-game word
 * and topic lists kept as JSON files in the app's games folder, and working out which languages a
 * game can offer. The language methods share one pattern: ContentManager says where an entry's
 * data lives, a JNIEngine is opened on it (or the loaded dictionary's engine is reused), its word
 * lists are scanned, and the engine is closed before returning. isCurrentGameMultiDictionary
 * returns a three-state Boolean that the language filters compare by identity, so an unknown
 * result (null) matches neither TRUE nor FALSE.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.games;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.torvibex.dictionary.LaunchApplication;
import com.evrivo.core.Dictionary;
import com.evrivo.core.DictionaryUtils;
import com.evrivo.core.Language;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ContentManager;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.DictionarySource;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.DictionaryStatus;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.StatusCode;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.e.ExcludedWordList;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameEntry;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameListType;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;
import com.evrivo.wrappers.engine.JNIEngine;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public final class GameHelper {
    /**
     * Draws the window's decor view through its drawing cache and crops away everything above the
     * visible display frame, so a frame whose top is 48 yields a bitmap of display width by
     * display height minus 48. The cache is destroyed only after the crop has been taken from it.
     */
    public static Bitmap captureWindow(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap drawingCache = decorView.getDrawingCache();
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int top = frame.top;
        Bitmap screenshot = Bitmap.createBitmap(drawingCache, 0, top,
                activity.getWindowManager().getDefaultDisplay().getWidth(),
                activity.getWindowManager().getDefaultDisplay().getHeight() - top);
        decorView.destroyDrawingCache();
        return screenshot;
    }

    // Stack blur with a radius of 20 pixels: a horizontal pass into the channel arrays,
    // then a vertical pass back into the pixels.
    public static Bitmap gaussianBlur(Bitmap source) {
        // Works on a mutable copy, which setPixels needs, and leaves the caller's bitmap
        // untouched.
        Bitmap bitmap = source.copy(source.getConfig(), true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        Log.e("pix", width + " " + height + " " + pixels.length);
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int maxX = width - 1;
        int maxY = height - 1;
        int size = width * height;
        // Per-channel results of the horizontal pass, one entry per pixel, which the vertical pass
        // reads instead of the pixels.
        int[] reds = new int[size];
        int[] greens = new int[size];
        int[] blues = new int[size];
        // Clamped positions of the incoming pixel, filled while on the first row (or column) and
        // reused after that, since they depend only on x (or y).
        int[] offsets = new int[Math.max(width, height)];
        // lookup table dividing a weighted sum by 441 (21 * 21)
        int[] divide = new int[112896];
        // The table size is 256 * 441, which covers the largest possible weighted sum of 255 * 441
        // = 112455, so divide[sum] stays in range for 8-bit channels.
        for (int i = 0; i < 112896; i++) {
            divide[i] = i / 441;
        }
        // Ring buffer of the 41 pixels in the current window (20 on each side plus the center),
        // each holding red, green and blue.
        int[][] stack = new int[41][3];
        int rowStart = 0;
        int index = 0;
        for (int y = 0; y < height; y++) {
            int blueInSum = 0;
            int redInSum = 0;
            int blueOutSum = 0;
            int greenOutSum = 0;
            int redOutSum = 0;
            int blueSum = 0;
            int greenSum = 0;
            int redSum = 0;
            int greenInSum = 0;
            // Primes the window for x = 0: positions left of the row clamp to its first pixel and
            // those past its end to its last. Weights rise from 1 at the edges to 21 at the center
            // and add up to 441; for a row all at red 100, redSum is 44100 and divide gives back
            // 100.
            for (int i = -20; i <= 20; i++) {
                int pixel = pixels[Math.min(maxX, Math.max(i, 0)) + index];
                int[] entry = stack[i + 20];
                entry[0] = (0xff0000 & pixel) >> 16;
                entry[1] = (0xff00 & pixel) >> 8;
                entry[2] = pixel & 0xff;
                int weight = 21 - Math.abs(i);
                redSum += entry[0] * weight;
                greenSum += entry[1] * weight;
                blueSum += weight * entry[2];
                // inSum holds the right half, whose weights still rise; outSum holds the center
                // and left half. Each step takes outSum from the sum and adds inSum, which shifts
                // every weight by one position.
                if (i > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
            }
            // Entry 20 is the center; the entry 20 behind the pointer (mod 41) is the oldest and
            // is the one overwritten by the incoming pixel.
            int stackPointer = 20;
            for (int x = 0; x < width; x++) {
                reds[index] = divide[redSum];
                greens[index] = divide[greenSum];
                blues[index] = divide[blueSum];
                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;
                // The oldest pixel leaves the window, so its channels come out of outSum before
                // its slot is reused.
                int[] entry = stack[(stackPointer - 20 + 41) % 41];
                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];
                if (y == 0) {
                    // The incoming pixel lies 21 to the right of x, clamped to the last column, so
                    // the right edge repeats its final pixel.
                    offsets[x] = Math.min(x + 20 + 1, maxX);
                }
                // rowStart stays at the row's first pixel while index advances, so the offset
                // computed on row 0 fits every row.
                int pixel = pixels[offsets[x] + rowStart];
                entry[0] = (0xff0000 & pixel) >> 16;
                entry[1] = (0xff00 & pixel) >> 8;
                entry[2] = pixel & 0xff;
                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];
                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;
                stackPointer++;
                stackPointer %= 41;
                // After the pointer advances, the new center moves from the incoming half to the
                // outgoing half, keeping the split used by the sum update.
                int[] next = stack[stackPointer % 41];
                redOutSum += next[0];
                greenOutSum += next[1];
                blueOutSum += next[2];
                redInSum -= next[0];
                greenInSum -= next[1];
                blueInSum -= next[2];
                index++;
            }
            rowStart += width;
        }
        // The vertical pass repeats the same sliding window down each column, reading the
        // horizontal results and writing the final colors into pixels.
        for (int x = 0; x < width; x++) {
            int blueInSum = 0;
            int redInSum = 0;
            int blueOutSum = 0;
            int greenOutSum = 0;
            int redOutSum = 0;
            int blueSum = 0;
            int greenSum = 0;
            int redSum = 0;
            // Starts 20 rows above the column; Math.max clamps those rows to row 0, so the top
            // edge repeats.
            int rowOffset = width * -20;
            int greenInSum = 0;
            for (int i = -20; i <= 20; i++) {
                int position = Math.max(0, rowOffset) + x;
                int[] entry = stack[i + 20];
                entry[0] = reds[position];
                entry[1] = greens[position];
                entry[2] = blues[position];
                int weight = 21 - Math.abs(i);
                redSum += reds[position] * weight;
                greenSum += greens[position] * weight;
                blueSum += blues[position] * weight;
                if (i > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
                if (i < maxY) {
                    rowOffset += width;
                }
            }
            int stackPointer = 20;
            int position = x;
            for (int y = 0; y < height; y++) {
                // Keeps the pixel's alpha byte and replaces the three color bytes with the
                // averaged values.
                pixels[position] = ~0xffffff & pixels[position] | divide[redSum] << 16 | divide[greenSum] << 8 | divide[blueSum];
                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;
                int[] entry = stack[(stackPointer - 20 + 41) % 41];
                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];
                if (x == 0) {
                    // The incoming row lies 21 below y, clamped to the last row, and is stored as
                    // a pixel offset so it can be added to x directly.
                    offsets[y] = Math.min(y + 21, maxY) * width;
                }
                int sourceIndex = offsets[y] + x;
                entry[0] = reds[sourceIndex];
                entry[1] = greens[sourceIndex];
                entry[2] = blues[sourceIndex];
                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];
                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;
                stackPointer++;
                stackPointer %= 41;
                int[] next = stack[stackPointer];
                redOutSum += next[0];
                greenOutSum += next[1];
                blueOutSum += next[2];
                redInSum -= next[0];
                greenInSum -= next[1];
                blueInSum -= next[2];
                position += width;
            }
        }
        Log.e("pix", width + " " + height + " " + size);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Looks up where the first given entry's data lives and pairs it with the entry only if it is
     * bundled in assets or downloaded; otherwise returns null, which callers treat as nothing to
     * open.
     */
    private static Pair<DictionarySource, GameEntry> findAvailableSource(LanguagePair languagePair, GameEntry... entries) {
        for (int i = 0; i <= 0; i++) {
            GameEntry entry = entries[0];
            DictionarySource source = ContentManager.getInstance().getSource(languagePair, entry);
            if (source.isAnyOf(DictionarySource.ASSETS, DictionarySource.DOWNLOADED)) {
                return new Pair<>(source, entry);
            }
        }
        return null;
    }

    /**
     * Makes sure the games folder and both files exist, creating empty files when missing, then
     * reads each whole file and parses it as a JSON array. Returns a pair of words first and
     * topics second.
     */
    public static Pair<JSONArray, JSONArray> loadWordAndTopicLists(String name) {
        JSONArray topics = null;
        File filesDir = LaunchApplication.getInstance().getFilesDir();
        File gamesDir = new File(filesDir, "games");
        if (!gamesDir.isDirectory()) {
            gamesDir.mkdir();
        }
        // For the name "Quiz" the files are settingsQuiz_words.json and settingsQuiz_topics.json.
        File wordsFile = new File(gamesDir, "settings" + name + "_words.json");
        String wordsPath = wordsFile.getAbsolutePath();
        if (!wordsFile.exists()) {
            try {
                FileWriter writer = new FileWriter(wordsPath);
                writer.write("");
                writer.close();
            } catch (Exception e) {
            }
        }
        File topicsFilesDir = LaunchApplication.getInstance().getFilesDir();
        File topicsGamesDir = new File(topicsFilesDir, "games");
        if (!topicsGamesDir.isDirectory()) {
            topicsGamesDir.mkdir();
        }
        File topicsFile = new File(topicsGamesDir, "settings" + name + "_topics.json");
        String topicsPath = topicsFile.getAbsolutePath();
        if (!topicsFile.exists()) {
            try {
                FileWriter writer = new FileWriter(topicsPath);
                writer.write("");
                writer.close();
            } catch (Exception e) {
            }
        }
        // Reads line by line and joins the lines without separators, which leaves valid JSON valid
        // because raw line breaks are only whitespace between tokens.
        StringBuilder wordsBuilder = new StringBuilder();
        FileReader wordsReader;
        try {
            wordsReader = new FileReader(wordsPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            wordsReader = null;
        }
        BufferedReader wordsBufferedReader = new BufferedReader(wordsReader);
        try {
            while (true) {
                String line = wordsBufferedReader.readLine();
                if (line == null) {
                    break;
                }
                wordsBuilder.append(line);
            }
            wordsReader.close();
            wordsBufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        JSONArray words;
        // A new or empty file gives an empty array; content that fails to parse leaves words null.
        if (wordsBuilder.toString().equals("")) {
            words = new JSONArray();
        } else {
            try {
                words = new JSONArray(wordsBuilder.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                words = null;
            }
        }
        StringBuilder topicsBuilder = new StringBuilder();
        FileReader topicsReader;
        try {
            topicsReader = new FileReader(topicsPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            topicsReader = null;
        }
        BufferedReader topicsBufferedReader = new BufferedReader(topicsReader);
        try {
            while (true) {
                String line = topicsBufferedReader.readLine();
                if (line == null) {
                    break;
                }
                topicsBuilder.append(line);
            }
            topicsReader.close();
            topicsBufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Same rule for topics: empty content gives an empty array, and a parse failure leaves
        // topics at its initial null.
        if (topicsBuilder.toString().equals("")) {
            topics = new JSONArray();
        } else {
            try {
                topics = new JSONArray(topicsBuilder.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new Pair<>(words, topics);
    }

    /**
     * Asks whether the current language pair's game dictionary holds more than one DICTIONARY word
     * list; null means the answer could not be worked out.
     */
    public static Boolean isCurrentGameMultiDictionary() {
        return hasMultipleDictionaries(LaunchApplication.getInstance(), LaunchApplication.getLanguagePair(),
                LaunchApplication.getLanguagePair().getGame());
    }

    /**
     * Opens the entry's dictionary and returns the language codes of its DICTIONARY and IN_APP
     * word lists that belong to the pair and are not excluded. Any failure to find, open or read
     * the data gives an empty list, with the engine closed first.
     */
    public static ArrayList<String> collectGameLanguages(Context context, LanguagePair languagePair, GameEntry entry) {
        HashSet<String> languages = new HashSet<>();
        Pair<DictionarySource, GameEntry> pair = findAvailableSource(languagePair, entry);
        ArrayList<String> list;
        if (pair == null) {
            list = new ArrayList<>();
        } else {
            DictionarySource source = pair.first;
            JNIEngine engine = new JNIEngine();
            try {
                // Bundled data is opened from the app data directory at the entry's offset;
                // downloaded data from its file path, and only when its status is NORMAL.
                if (source == DictionarySource.ASSETS) {
                    engine.open(DictionaryUtils.getDataDirectory(context), DictionaryUtils.getOffset(context, entry), 0L);
                } else {
                    DictionaryStatus status = ContentManager.getInstance().getStatus(entry);
                    if (status.code != StatusCode.NORMAL) {
                        engine.close();
                        return new ArrayList<>();
                    }
                    engine.open(new File(status.path).getAbsolutePath(), 0L, 0L);
                }
                for (int i = 0; i < engine.getWordListCount(); i++) {
                    String code = Language.fromId(DictionaryUtils.normalizeId(engine.getWordList(i).getLanguage())).code;
                    boolean excluded = ExcludedWordList.excludedLanguages.contains(code);
                    if (!excluded && engine.getWordList(i).getType()
                            .isOneOf(JNIEngine.eWordListType.DICTIONARY, JNIEngine.eWordListType.IN_APP)) {
                        // Codes outside the pair's source and target are skipped, so the result
                        // has at most two languages.
                        if (!code.equals(languagePair.targetLanguage) && !code.equals(languagePair.sourceLanguage)) {
                            continue;
                        }
                        languages.add(code);
                    }
                }
                engine.close();
            } catch (Exception e) {
                e.printStackTrace();
                engine.close();
                return new ArrayList<>();
            }
            // For a game known to be single-dictionary that yielded two languages, drops the
            // loaded dictionary's source language unless the pair's two languages are the same.
            // Example: pair es/bg, found {es, bg}, loaded direction from bg gives [es]. A null
            // answer skips this step.
            if (isCurrentGameMultiDictionary() == Boolean.FALSE && languages.size() > 1) {
                for (String language : languages) {
                    if (language.equals(Language.fromId(LaunchApplication.getInstance().getDictionaryManager().getCachedDictionary()
                            .getDirection().getSourceLanguage()).code)
                            && !languagePair.sourceLanguage.equals(languagePair.targetLanguage)) {
                        languages.remove(language);
                        // Leaving the loop right after removing keeps the set from being changed
                        // while its iterator is still in use.
                        break;
                    }
                }
            }
            // Built from a HashSet, so the order of codes is not fixed.
            list = new ArrayList<>(languages);
        }
        return list;
    }

    /**
     * Returns an empty list until the dictionary is ready, then filters against the loaded
     * dictionary.
     */
    public static List<String> getGameLanguages(LanguagePair languagePair) {
        return !LaunchApplication.getInstance().isDictionaryReady() ? new ArrayList<>()
                : getGameLanguagesForDictionary(languagePair, LaunchApplication.getInstance().getDictionaryManager().getCachedDictionary());
    }

    public static List<String> getGameLanguagesForDictionary(LanguagePair languagePair, Dictionary dictionary) {
        // Sound games contribute only their Chinese entries and every game entry contributes its
        // code; the set removes duplicates.
        Set<String> codes = new HashSet<>(getSoundGameLanguages(languagePair, Collections.singleton(Language.Chinese.code)));
        for (GameEntry entry : languagePair.getEntries(GameListType.GAME)) {
            codes.add(entry.getLanguageCode());
        }
        List<String> list = new ArrayList<>();
        if (!codes.isEmpty()) {
            int languageId = DictionaryUtils.normalizeId(dictionary.getLanguage());
            for (String code : codes) {
                Language language = Language.fromCode(code);
                // Unless the game is known to be multi-dictionary, only codes whose language id
                // equals the dictionary's normalized id are kept; a null answer filters too.
                if (isCurrentGameMultiDictionary() != Boolean.TRUE && language.id != languageId) {
                    continue;
                }
                list.add(language.code);
            }
        }
        return list;
    }

    /**
     * Collects the distinct language codes of sound-game entries, limited to allowedLanguages when
     * it is not null; empty while the dictionary is not ready.
     */
    private static List<String> getSoundGameLanguages(LanguagePair languagePair, Set<String> allowedLanguages) {
        ArrayList<String> list;
        if (!LaunchApplication.getInstance().isDictionaryReady()) {
            list = new ArrayList<>();
        } else {
            Set<String> codes = new HashSet<>();
            for (GameEntry entry : languagePair.getEntries(GameListType.SOUND)) {
                if (allowedLanguages != null && !allowedLanguages.contains(Language.fromCode(entry.getLanguageCode()).code)) {
                    continue;
                }
                codes.add(entry.getLanguageCode());
            }
            list = new ArrayList<>(codes);
        }
        return list;
    }

    /**
     * Returns a new array with every element except the one at position, leaving the input
     * unchanged: [a, b, c] with position 1 gives [a, c]. Any position on an empty array, or
     * outside 0 to length - 1, throws IndexOutOfBoundsException.
     */
    public static JSONArray removeJsonElement(JSONArray array, int position) throws JSONException {
        if (position < 0 || position > array.length() - 1) {
            throw new IndexOutOfBoundsException();
        }
        JSONArray result = new JSONArray();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            if (i != position) {
                result.put(array.get(i));
            }
        }
        return result;
    }

    /**
     * Returns true once a second DICTIONARY word list is found, false if there are fewer, and null
     * when the source is neither bundled nor downloaded, a download's status is not NORMAL, or
     * reading fails.
     */
    private static Boolean hasMultipleDictionaries(Context context, LanguagePair languagePair, GameEntry entry) {
        DictionarySource source = ContentManager.getInstance().getSource(languagePair, entry);
        if (!source.isAnyOf(DictionarySource.ASSETS, DictionarySource.DOWNLOADED)) {
            return null;
        }
        JNIEngine engine = new JNIEngine();
        try {
            if (source == DictionarySource.ASSETS) {
                engine.open(DictionaryUtils.getDataDirectory(context), DictionaryUtils.getOffset(context, entry), 0L);
            } else {
                DictionaryStatus status = ContentManager.getInstance().getStatus(entry);
                if (status.code != StatusCode.NORMAL) {
                    engine.close();
                    return null;
                }
                File file = new File(status.path);
                // Reusing the loaded dictionary's engine is why the finally block must not close
                // it in that case.
                if (LaunchApplication.getInstance().getDictionaryManager().getCachedDictionary() != null) {
                    // reuse the engine of the dictionary that is already open
                    engine = LaunchApplication.getInstance().getDictionaryManager().getCachedDictionary().getEngine();
                } else {
                    engine.open(file.getAbsolutePath(), 0L, 0L);
                }
            }
            int count = engine.getWordListCount();
            int dictionaries = 0;
            for (int i = 0; i < count; i++) {
                // Because of &&, the counter only rises on DICTIONARY lists, so lists [DICTIONARY,
                // IN_APP, DICTIONARY] return true at index 2.
                if (engine.getWordList(i).getType() == JNIEngine.eWordListType.DICTIONARY && ++dictionaries > 1) {
                    return true;
                }
            }
            // Also the result when the engine has no word lists.
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The engine of a loaded dictionary is shared, so a downloaded source's engine is
            // closed only when no dictionary is loaded; a bundled source's is always its own.
            if (source == DictionarySource.ASSETS || LaunchApplication.getInstance().getDictionaryManager().getCachedDictionary() == null) {
                engine.close();
            }
        }
    }

    /**
     * NFD splits accented letters into a base letter plus combining marks, and the regex removes
     * those marks: "Canción" becomes "Cancion".
     */
    public static String stripAccents(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }
}
