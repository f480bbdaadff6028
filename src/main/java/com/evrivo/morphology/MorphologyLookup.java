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
     * с помощью d. Результат помещается в список в виде пары (слово, список 
     * найденных слов).
     */
    public static LinkedList lookup(Dictionary d, String text) {
        // Produces one result per split word, in text order. A word with no hits still gets a
        // result with an empty list.
        LinkedList r = new LinkedList();
        nextWord:
        for (String w : (LinkedList<String>) splitWords(text)) {
            String word = w.trim();
            if (!TextUtils.isEmpty(w)) {
                int language = d.getDirection().getSourceLanguage();
                boolean isGerman = DictionaryUtils.toLanguageCode(language) == Language.German.code;
                // Lists for the source language are tried in order, and the first one that yields
                // any items wins. The list chosen by selectList is not restored afterwards.
                for (int idx : (List<Integer>) d.getListSelector().getListIndices(language)) {
                    d.selectList(idx);
                    int defaultDirection = d.getListDirection(idx);
                    LinkedList words = findItems(d, word);
                    if (!words.isEmpty()) {
                        // The list direction serves as the comparator's base score.
                        Collections.sort(words, new WordScoreComparator(isGerman, d, word, defaultDirection));
                        r.add(new LookupResult(word, words, (byte) 0));
                        continue nextWord;
                    }
                }
                r.add(new LookupResult(word, AppUtils.newLinkedList(), (byte) 0));
            }
        }
        return r;
    }

    /**
     * Выделяет в строке text не пустые слова.
     */
    private static LinkedList splitWords(String text) {
        LinkedList l = new LinkedList();
        StringBuilder sb = new StringBuilder();
        boolean hasLeftPart = false;
        char c;

        // Empty text gives an empty list. U+200B, and any char that is not an identifier part, '®'
        // or '@', ends the current word.
        for (int i = 0, len = text.length(); i != len; ++i) {
            boolean isLastChar = i + 1 == len;
            c = text.charAt(i);
            if (c != '\u200b') {
                if (Character.isJavaIdentifierPart(c) || "®@".indexOf(c) != -1) {
                    sb.append(c);
                    hasLeftPart = true;
                } else if ("·|’".indexOf(c) != -1 && hasLeftPart && !isLastChar && Character.isLetterOrDigit(text.charAt(i + 1))) {
                    sb.append(c);
                    hasLeftPart = false;
                } else {
                    if (sb.length() > 0) {
                        l.add(sb.toString());
                        sb = new StringBuilder();
                    }
                    hasLeftPart = false;
                }
            } else {
                if (sb.length() > 0) {
                    l.add(sb.toString());
                    sb = new StringBuilder();
                }
                hasLeftPart = false;
            }
        }
        if (sb.length() > 0)
            l.add(sb.toString());
        return l;
    }

    /**
     * Просматривает список ws и отбирает слова, часть речи которых не
     * совпадает с label по index, но содержит хотя бы одну метку из списка
     * labels. Возвращает отображение, которое ключами имеет уникальный
     * идентификатор слова, а значениями - отобранные слова из ws.
     */
    private static Map collectMatches(MorphologyIndex index,
            LinkedList ws, String label, List labels) {
        // The part of speech is split on commas, and one matching entry is enough. Items are keyed
        // by itemKey, so repeats collapse.
        Map m = new LinkedHashMap();
        for (WordItem wi : (LinkedList<WordItem>) ws)
            if (!TextUtils.isEmpty(wi.getPartOfSpeech())) {
                wi.getWord();
                if (!index.matches(wi.getPartOfSpeech(), label)) {
                    String[] split = wi.getPartOfSpeech().split(",");
                    for (String p : split)
                        if (labels.contains(p.trim())) {
                            m.put(itemKey(wi), wi);
                            break;
                        }
                }
            }
        return m;
    }

    /**
     * Добавляет в ws seed и соседние с ним слова словаря d
     * (в обе стороны по порядку), пока они совпадают со словом word.
     */
    private static void addNeighbors(Dictionary d, WordItem seed, String word, WordItemSink ws) {
        // Items are added in this order: backward neighbours nearest first, then seed, then
        // forward neighbours. The walk stays within 0 and getWordsCount() - 1.
        WordItem cur = seed;
        while (cur.getSourceIndex() > 0) {
            cur = d.getWordItem(null, cur.getSourceIndex() - 1, false);
            // && binds tighter than ||. A one-char word that is not a letter, or that normalizes
            // to empty, must also match exactly. Every neighbour must match loosely and must match
            // exactly after normalization.
            if (word.length() == 1 && (!Character.isLetter(word.charAt(0)) || d.normalize(word).length() == 0)
                    && d.compareExact(word, cur.getWord()) != 0
                    || d.compareLoose(word, cur.getWord()) != 0
                    || d.compareExact(d.normalize(word), d.normalize(cur.getWord())) != 0)
                break;
            ws.accept(cur);
        }
        cur = seed;
        ws.accept(seed);
        while (cur.getSourceIndex() + 1 < d.getWordsCount()) {
            cur = d.getWordItem(null, cur.getSourceIndex() + 1, false);
            if (word.length() == 1 && (!Character.isLetter(word.charAt(0)) || d.normalize(word).length() == 0)
                    && d.compareExact(word, cur.getWord()) != 0
                    || d.compareLoose(word, cur.getWord()) != 0
                    || d.compareExact(d.normalize(word), d.normalize(cur.getWord())) != 0)
                break;
            ws.accept(cur);
        }
    }

    /**
     * Если si является статьей словаря, добавляет его в matches; если si -
     * папка и обход папок разрешен, рекурсивно добавляет ее содержимое
     * и затем восстанавливает прежнее состояние d.
     */
    private static void addMatchingItems(Map matches, Dictionary d, WordItem si) {
        // Items that are neither articles nor folders are skipped, and so are folders when folder
        // search is disabled.
        if (d.isArticle(si.getSourceIndex())) {
            matches.put(itemKey(si), si);
        } else if (d.isFolder(si.getSourceIndex()) && BrandingConfig.getInstance().isFolderSearchEnabled()) {
            // List index and path are saved because descending changes both; recursion handles
            // nested folders.
            int state = d.getCurrentListIndex();
            LinkedList oldWordOffset = d.getCurrentPath();
            d.clearPath();
            d.selectList(si.getWordType());
            d.setPath(si.getLocations());
            d.enterFolder(si.getSourceIndex());
            for (int sourceIndex = 0; sourceIndex < d.getWordsCount(); ++sourceIndex)
                addMatchingItems(matches, d, d.getWordItem(null, sourceIndex, false));
            // Восстановление прежнего состояния
            d.selectList(state);
            d.clearPath();
            d.setPath(oldWordOffset);
        }
    }

    /**
     * Возвращает уникальный идентификатор для i.
     */
    static String itemKey(WordItem i) {
        // The key combines list type, locations and index; e.g. type 2 and index 15 give
        // "2.<locations>.15". Maps in this class dedupe by it.
        return String.format("%d.%s.%d", i.getWordType(), i.getLocations(),
                i.getSourceIndex());
    }

    /**
     * Возвращает список слов словаря d, которые совпадают со словом word
     * или являются его исходными формами, вместе с соседними совпадающими
     * словами. Результирующий список не содержит повторов.
     */
    private static LinkedList findItems(Dictionary d, String word) {
        LinkedHashMap s = new LinkedHashMap();
        // An exact-case hit is preferred. A case-insensitive hit is used only if its normalized
        // form equals the normalized word. Exact case is left off afterwards.
        d.setExactCase(true);
        WordItem wi = d.getWordItem(word, -1, false);
        d.setExactCase(false);
        WordItem lwi = d.getWordItem(word, -1, false);
        // Direct hits carry null labels; base-form entries carry the form's labels.
        if (!DictionaryUtils.isValid(wi) && DictionaryUtils.isValid(lwi) && d.compareExact(d.normalize(word), d.normalize(lwi.getWord())) == 0) {
            s.put(itemKey(lwi), new Pair(lwi, null));
        } else if (DictionaryUtils.isValid(wi)) {
            s.put(itemKey(wi), new Pair(wi, null));
        }
        d.setExactCase(true);
        // Base forms come from this exact-case lookup. Forms loosely equal to the word are skipped
        // because the direct hit already covers them.
        WordItem original = d.getWordItem(word, -1, true);
        d.setExactCase(false);
        if (original.hasWordSource()) {
            for (WordBaseItem w : original.getWordSource().baseForms) {
                if (d.compareLoose(word, w.word) != 0) {
                    WordItem founded = d.getWordItem(w.word, -1, false);
                    if (DictionaryUtils.isValid(founded))
                        s.put(itemKey(founded), new Pair(founded, w.labels));
                }
            }
        }
        Map l = new LinkedHashMap();
        MorphologyIndex index = MorphologyIndex.create(d.getMorphologyDirection().getSourceLanguage());
        for (Map.Entry e : (Set<Map.Entry>) s.entrySet()) {
            WordItem lookedfor = (WordItem) ((Pair) e.getValue()).first;
            String origWord = lookedfor.getWord();
            // Non-article entries are expanded as folders.
            if (!d.isArticle(lookedfor.getSourceIndex())) {
                addMatchingItems(l, d, lookedfor);
            } else if (index == null || ((Pair) e.getValue()).second == null) {
                LinkedHashMap nb = new LinkedHashMap();
                addNeighbors(d, lookedfor, origWord, new WordItemMapSink(nb));
                l.putAll(nb);
            } else {
                LinkedList items = new LinkedList();
                WordItemCollector c = new WordItemCollector(!TextUtils.isEmpty(lookedfor.getPartOfSpeech()), items);
                addNeighbors(d, lookedfor, origWord, c);
                // If no neighbour has a part of speech, labels cannot filter, so all are kept.
                if (!c.hasAnnotation) {
                    for (WordItem wi1 : (LinkedList<WordItem>) items)
                        l.put(itemKey(wi1), wi1);
                } else {
                    String[] labelNames = (String[]) ((Pair) e.getValue()).second;
                    // An unknown label keeps all neighbours and stops the loop. A label with no
                    // matches keeps only the neighbours without a part of speech.
                    for (String lab : labelNames) {
                        lab = lab.trim();
                        List labels = index.labelsFor(lab);
                        if (labels == null) {
                            for (WordItem wi1 : (LinkedList<WordItem>) items)
                                l.put(itemKey(wi1), wi1);
                            break;
                        } else {
                            Map m = collectMatches(index, items, lab, labels);
                            if (m.isEmpty()) {
                                for (WordItem wi1 : (LinkedList<WordItem>) items)
                                    if (TextUtils.isEmpty(wi1.getPartOfSpeech()))
                                        l.put(itemKey(wi1), wi1);
                            } else {
                                l.putAll(m);
                            }
                        }
                    }
                }
            }
        }
        // The LinkedHashMap keeps first-seen order and drops repeats by itemKey.
        return l.isEmpty() ? AppUtils.newLinkedList()
                : new LinkedList(l.values());
    }
}
