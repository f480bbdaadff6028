/*
 * Performs morphology-aware word lookup. lookup splits the text into words, and for each word it
 * tries the dictionary's lists in the selector's order until findItems returns hits, which
 * WordScoreComparator then ranks. findItems gathers the exact or case-insensitive match and the
 * word's base forms. It expands each hit into adjacent equal entries or into folder contents, and
 * filters by MorphologyIndex when a base form carries part-of-speech labels. All helpers share the
 * Dictionary's mutable state (selected list, folder path, exact-case flag), so each sets what it
 * needs and restores what later steps rely on.
 */
package com.evrivo.morphology;

import android.text.TextUtils;
import android.util.Pair;

import com.evrivo.branding.BrandingConfig;
import com.evrivo.core.Dictionary;
import com.evrivo.core.DictionaryUtils;
import com.evrivo.core.Language;
import com.evrivo.core.WordItem;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.AppUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Реализует функцию морфологического поиска.
 */
public final class MorphologyLookup {
    /**
     * Для каждого слова из text производит морфологически расширенный поиск
     * с помощью dictionary. Результат помещается в список в виде пары (слово, список 
     * найденных слов).
     */
    public static LinkedList lookup(Dictionary dictionary, String text) {
        // Holds one LookupResult per non-empty word, in text order; a word with no hits still gets
        // a result, with an empty list.
        LinkedList results = new LinkedList();
        nextWord:
        for (String rawWord : (LinkedList<String>) splitWords(text)) {
            String word = rawWord.trim();
            if (!TextUtils.isEmpty(rawWord)) {
                int language = dictionary.getDirection().getSourceLanguage();
                boolean isGerman = DictionaryUtils.toLanguageCode(language) == Language.German.code;
                // Lists are tried in order and the first one that yields any items wins;
                // selectList changes the dictionary's current list, which findItems and
                // addMatchingItems then search.
                for (int listIndex : (List<Integer>) dictionary.getListSelector().getListIndices(language)) {
                    dictionary.selectList(listIndex);
                    int baseScore = dictionary.getListWeight(listIndex);
                    LinkedList words = findItems(dictionary, word);
                    if (!words.isEmpty()) {
                        // The list's weight serves as the comparator's base score.
                        Collections.sort(words, new WordScoreComparator(isGerman, dictionary, word, baseScore));
                        results.add(new LookupResult(word, words, (byte) 0));
                        continue nextWord;
                    }
                }
                // Reached only when every list returned nothing for this word.
                results.add(new LookupResult(word, AppUtils.newLinkedList(), (byte) 0));
            }
        }
        return results;
    }

    /**
     * Выделяет в строке text не пустые слова.
     */
    private static LinkedList splitWords(String text) {
        LinkedList words = new LinkedList();
        StringBuilder sb = new StringBuilder();
        boolean hasLeftPart = false;
        char c;

        for (int i = 0, len = text.length(); i != len; ++i) {
            boolean isLastChar = i + 1 == len;
            c = text.charAt(i);
            // The zero-width space ends a word just like any other separator.
            if (c != '\u200b') {
                // Word characters and ® or @ extend the current word and record that a left part
                // exists. The marks ·, | and ’ stay inside a word only between such a character
                // and a following letter or digit. So "don’t" stays one word, "don’ t" gives "don"
                // and "t", and a trailing "a|" gives "a".
                if (Character.isJavaIdentifierPart(c) || "®@".indexOf(c) != -1) {
                    sb.append(c);
                    hasLeftPart = true;
                } else if ("·|’".indexOf(c) != -1 && hasLeftPart && !isLastChar && Character.isLetterOrDigit(text.charAt(i + 1))) {
                    sb.append(c);
                    hasLeftPart = false;
                } else {
                    if (sb.length() > 0) {
                        words.add(sb.toString());
                        sb = new StringBuilder();
                    }
                    hasLeftPart = false;
                }
            } else {
                if (sb.length() > 0) {
                    words.add(sb.toString());
                    sb = new StringBuilder();
                }
                hasLeftPart = false;
            }
        }
        // Flushes the last word when the text does not end with a separator; empty text yields an
        // empty list.
        if (sb.length() > 0)
            words.add(sb.toString());
        return words;
    }

    /**
     * Просматривает список items и отбирает слова, часть речи которых не
     * совпадает с label по index, но содержит хотя бы одну метку из списка
     * labels. Возвращает отображение, которое ключами имеет уникальный
     * идентификатор слова, а значениями - отобранные слова из items.
     */
    private static Map collectMatches(MorphologyIndex index,
            LinkedList items, String label, List labels) {
        // LinkedHashMap keeps items in their neighbour order, and keying by itemKey drops
        // duplicates.
        Map matches = new LinkedHashMap();
        for (WordItem item : (LinkedList<WordItem>) items)
            if (!TextUtils.isEmpty(item.getPartOfSpeech())) {
                // Items whose part of speech already matches label per the index are left out. For
                // the rest, the comma-separated parts are trimmed and one part found in labels is
                // enough. Items with an empty part of speech never reach this test.
                if (!index.matches(item.getPartOfSpeech(), label)) {
                    String[] split = item.getPartOfSpeech().split(",");
                    for (String part : split)
                        if (labels.contains(part.trim())) {
                            matches.put(itemKey(item), item);
                            break;
                        }
                }
            }
        return matches;
    }

    /**
     * Добавляет в sink seed и соседние с ним слова словаря dictionary
     * (в обе стороны по порядку), пока они совпадают со словом word.
     */
    private static void addNeighbors(Dictionary dictionary, WordItem seed, String word, WordItemSink sink) {
        // Walks backwards first, so the sink gets preceding matches nearest-first, then seed, then
        // following matches in order; each walk stops at the first non-matching entry or at the
        // list bounds.
        WordItem cur = seed;
        while (cur.getSourceIndex() > 0) {
            cur = dictionary.getWordItem(null, cur.getSourceIndex() - 1, false);
            // By operator precedence this reads as (a one-character word that is not a letter or
            // normalizes to empty, and the exact comparison differs) OR the loose comparison
            // differs OR the normalized exact comparison differs. Any of these ends the walk, so a
            // one-character symbol word only takes neighbours exactly equal to it.
            if (word.length() == 1 && (!Character.isLetter(word.charAt(0)) || dictionary.normalize(word).length() == 0)
                    && dictionary.compareExact(word, cur.getWord()) != 0
                    || dictionary.compareLoose(word, cur.getWord()) != 0
                    || dictionary.compareExact(dictionary.normalize(word), dictionary.normalize(cur.getWord())) != 0)
                break;
            sink.accept(cur);
        }
        cur = seed;
        sink.accept(seed);
        // Mirrors the backward walk with the same stop test, bounded by getWordsCount of the
        // current list and path.
        while (cur.getSourceIndex() + 1 < dictionary.getWordsCount()) {
            cur = dictionary.getWordItem(null, cur.getSourceIndex() + 1, false);
            if (word.length() == 1 && (!Character.isLetter(word.charAt(0)) || dictionary.normalize(word).length() == 0)
                    && dictionary.compareExact(word, cur.getWord()) != 0
                    || dictionary.compareLoose(word, cur.getWord()) != 0
                    || dictionary.compareExact(dictionary.normalize(word), dictionary.normalize(cur.getWord())) != 0)
                break;
            sink.accept(cur);
        }
    }

    /**
     * Если item является статьей словаря, добавляет его в matches; если item -
     * папка и обход папок разрешен, рекурсивно добавляет ее содержимое
     * и затем восстанавливает прежнее состояние dictionary.
     */
    private static void addMatchingItems(Map matches, Dictionary dictionary, WordItem item) {
        // Articles are taken directly; a folder is descended only when branding enables folder
        // search, and other items are ignored.
        if (dictionary.isArticle(item.getSourceIndex())) {
            matches.put(itemKey(item), item);
        } else if (dictionary.isFolder(item.getSourceIndex()) && BrandingConfig.getInstance().isFolderSearchEnabled()) {
            // The current list and path are saved because entering a folder replaces them, while
            // findItems goes on reading neighbours in the original list; without the restore,
            // later getWordItem calls would read the folder instead.
            int oldListIndex = dictionary.getCurrentListIndex();
            LinkedList oldPath = dictionary.getCurrentPath();
            dictionary.clearPath();
            // The item's word type serves as the list index and its locations as the path, which
            // places the dictionary in the folder's parent before entering it; nested folders
            // recurse, and each level restores its own state.
            dictionary.selectList(item.getWordType());
            dictionary.setPath(item.getLocations());
            dictionary.enterFolder(item.getSourceIndex());
            for (int sourceIndex = 0; sourceIndex < dictionary.getWordsCount(); ++sourceIndex)
                addMatchingItems(matches, dictionary, dictionary.getWordItem(null, sourceIndex, false));
            // Восстановление прежнего состояния
            dictionary.selectList(oldListIndex);
            dictionary.clearPath();
            dictionary.setPath(oldPath);
        }
    }

    /**
     * Возвращает уникальный идентификатор для item.
     */
    static String itemKey(WordItem item) {
        // Combines word type, location path and source index, for example type 2 at index 7 gives
        // "2." + locations + ".7"; the same index in another list or folder gives a different key.
        return String.format("%d.%s.%d", item.getWordType(), item.getLocations(),
                item.getSourceIndex());
    }

    /**
     * Возвращает список слов словаря dictionary, которые совпадают со словом word
     * или являются его исходными формами, вместе с соседними совпадающими
     * словами. Результирующий список не содержит повторов.
     */
    private static LinkedList findItems(Dictionary dictionary, String word) {
        LinkedHashMap hits = new LinkedHashMap();
        // The exact-case lookup comes first; the case-insensitive hit is used only when no exact
        // entry exists and both normalized forms compare exactly equal, so a loose hit that still
        // differs after normalization is dropped.
        dictionary.setExactCase(true);
        WordItem exactItem = dictionary.getWordItem(word, -1, false);
        dictionary.setExactCase(false);
        WordItem looseItem = dictionary.getWordItem(word, -1, false);
        if (!DictionaryUtils.isValid(exactItem) && DictionaryUtils.isValid(looseItem) && dictionary.compareExact(dictionary.normalize(word), dictionary.normalize(looseItem.getWord())) == 0) {
            hits.put(itemKey(looseItem), new Pair(looseItem, null));
        } else if (DictionaryUtils.isValid(exactItem)) {
            hits.put(itemKey(exactItem), new Pair(exactItem, null));
        }
        dictionary.setExactCase(true);
        // Exact case is switched on again for the call with the third argument true, whose result
        // supplies the word-source data; the flag is then reset, and later lookups stay
        // case-insensitive.
        WordItem original = dictionary.getWordItem(word, -1, true);
        dictionary.setExactCase(false);
        if (original.hasWordSource()) {
            for (WordBaseItem baseForm : original.getWordSource().baseForms) {
                // Base forms loosely equal to the word are skipped because the word itself was
                // already looked up. Each other base form is stored with its labels in the Pair's
                // second slot, replacing the value, but not the position, of an earlier hit with
                // the same key.
                if (dictionary.compareLoose(word, baseForm.word) != 0) {
                    WordItem baseItem = dictionary.getWordItem(baseForm.word, -1, false);
                    if (DictionaryUtils.isValid(baseItem))
                        hits.put(itemKey(baseItem), new Pair(baseItem, baseForm.labels));
                }
            }
        }
        Map found = new LinkedHashMap();
        // index may be null for a source language without a label table; every article hit then
        // takes the unfiltered neighbour branch.
        MorphologyIndex index = MorphologyIndex.create(dictionary.getMorphologyDirection().getSourceLanguage());
        for (Map.Entry entry : (Set<Map.Entry>) hits.entrySet()) {
            WordItem lookedfor = (WordItem) ((Pair) entry.getValue()).first;
            String origWord = lookedfor.getWord();
            // Non-article hits go to addMatchingItems, which expands folders into their articles.
            if (!dictionary.isArticle(lookedfor.getSourceIndex())) {
                addMatchingItems(found, dictionary, lookedfor);
            } else if (index == null || ((Pair) entry.getValue()).second == null) {
                // Direct matches carry null labels, so they, like every hit when there is no
                // index, keep all adjacent matching entries.
                LinkedHashMap neighbours = new LinkedHashMap();
                addNeighbors(dictionary, lookedfor, origWord, new WordItemMapSink(neighbours));
                found.putAll(neighbours);
            } else {
                LinkedList items = new LinkedList();
                // The collector starts with hasAnnotation set if the hit itself has a part of
                // speech and turns it on once any neighbour has one.
                WordItemCollector collector = new WordItemCollector(!TextUtils.isEmpty(lookedfor.getPartOfSpeech()), items);
                addNeighbors(dictionary, lookedfor, origWord, collector);
                // With no part of speech anywhere there is nothing to filter on, so all neighbours
                // are kept.
                if (!collector.hasAnnotation) {
                    for (WordItem neighbour : (LinkedList<WordItem>) items)
                        found.put(itemKey(neighbour), neighbour);
                } else {
                    String[] labelNames = (String[]) ((Pair) entry.getValue()).second;
                    for (String label : labelNames) {
                        label = label.trim();
                        List labels = index.labelsFor(label);
                        // A label unknown to the index disables filtering: all neighbours are
                        // added and the remaining labels are skipped.
                        if (labels == null) {
                            for (WordItem neighbour : (LinkedList<WordItem>) items)
                                found.put(itemKey(neighbour), neighbour);
                            break;
                        } else {
                            Map matches = collectMatches(index, items, label, labels);
                            // When collectMatches finds nothing for this label, only neighbours
                            // without a part of speech are kept; results add up across labels, so
                            // one base form can contribute entries for several labels.
                            if (matches.isEmpty()) {
                                for (WordItem neighbour : (LinkedList<WordItem>) items)
                                    if (TextUtils.isEmpty(neighbour.getPartOfSpeech()))
                                        found.put(itemKey(neighbour), neighbour);
                            } else {
                                found.putAll(matches);
                            }
                        }
                    }
                }
            }
        }
        return found.isEmpty() ? AppUtils.newLinkedList()
                : new LinkedList(found.values());
    }
}
