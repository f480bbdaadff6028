package com.evrivo.core;

import android.util.Pair;

import com.evrivo.media.DictionaryEntry;
import com.evrivo.media.DownloadManager;
import com.evrivo.morphology.WordBaseItem;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.flashcard.model.Flashcard;
import com.evrivo.translation.SldStyleInfo;
import com.evrivo.wrappers.engine.Alphabet;
import com.evrivo.wrappers.engine.JNIEngine;
import com.evrivo.wrappers.engine.SearchResultType;
import com.evrivo.wrappers.engine.WordLocation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * One view of the loaded dictionary engine: the word lists with a current list and a current
 * path, the words as WordItems, search, collation and the opening of a word's article
 */
public class Dictionary {
    /** the engine read */
    private final JNIEngine engine;
    /** the current list */
    private int currentList;
    /** the folders entered in the current list */
    private LinkedList<Integer> path = new LinkedList<>();
    /** text lookups tell case apart */
    private boolean exactCase;
    /** the session that made this view, null for a view of its own */
    EngineSession session;

    /** The languages of the current list. */
    public final class Direction {
        public int getSourceLanguage() {
            return list(currentList).getLanguage();
        }
    }

    /** What the engine tells of a list. */
    public final class ListInfo {
        private final int listId;

        ListInfo(int listId) {
            this.listId = listId;
        }

        public JNIEngine.eWordListType getListType() {
            return list(listId).getType();
        }

        public int getLanguageInfo() {
            return list(listId).getLanguage();
        }

        public String getLanguageCode() {
            return DictionaryUtils.toLanguageCode(list(listId).getLanguage());
        }
    }

    /** The lists by language. */
    public final class ListCatalog {
        public List<Integer> getListIdsForLanguage(String code) {
            return getListIndices(Language.fromCode(code) == null ? -1 : Language.fromCode(code).id);
        }

        /** The lists of headwords: the dictionary's own lists. */
        public List<Integer> getHeadwordListIds() {
            List<Integer> ids = getListIds();
            ids.removeIf(id -> engine.getWordList(id).getType() != JNIEngine.eWordListType.DICTIONARY);
            return ids;
        }

        public List<Integer> getListIds() {
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < engine.getWordListCount(); i++) {
                ids.add(i);
            }
            return ids;
        }
    }

    /** Picks the lists a text of a language is searched in. */
    public final class ListSelector {
        public List<Integer> getListIndices(int language) {
            return Dictionary.this.getListIndices(language);
        }
    }

    public Dictionary(JNIEngine engine) {
        this.engine = engine;
    }

    private JNIEngine.WordList list(int listId) {
        return engine.getWordList(listId);
    }

    /** The engine, with this view's list made current. */
    private JNIEngine current() {
        engine.selectList(currentList);
        return engine;
    }

    List<Integer> getListIndices(int language) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < engine.getWordListCount(); i++) {
            if (DictionaryUtils.normalizeId(list(i).getLanguage()) == DictionaryUtils.normalizeId(language)) {
                ids.add(i);
            }
        }
        return ids;
    }

    // ---- lists

    /** Selects the list of a word type: an item's type is its list. */
    public void selectWordType(int wordType) {
        selectList(wordType);
    }

    public void selectList(int listId) {
        if (listId >= 0 && listId < engine.getWordListCount() && listId != currentList) {
            currentList = listId;
            path.clear();
        }
    }

    public int getCurrentListId() {
        return currentList;
    }

    public int getCurrentListIndex() {
        return currentList;
    }

    public void selectWordIndex(int index) {
        selectList(index);
    }

    public int getDictionaryCount() {
        return engine.getWordListCount();
    }

    /** The id of the index-th list: the engine id of its language. */
    public int getDictionaryId(int index) {
        return list(index).getLanguage();
    }

    public ListInfo getListInfo(int listId) {
        return new ListInfo(listId);
    }

    public ListCatalog getListCatalog() {
        return new ListCatalog();
    }

    public ListSelector getListSelector() {
        return new ListSelector();
    }

    /** The language of the current list. */
    public int getLanguage() {
        return list(currentList).getLanguage();
    }

    public EngineSession getSession() {
        return session;
    }

    public JNIEngine getEngine() {
        return engine;
    }

    public Direction getDirection() {
        return new Direction();
    }

    public Direction getMorphologyDirection() {
        return new Direction();
    }

    /** The weight of a list's hits when results are ranked: more than any global index. */
    public int getListWeight(int listIndex) {
        int words = 0;
        for (int i = 0; i < engine.getWordListCount(); i++) {
            words += list(i).getCount();
        }
        return words;
    }

    public Alphabet getAlphabet(int listId) {
        return list(listId).getAlphabet();
    }

    /** The first list written in the alphabet, -1 when none. */
    public int findListByAlphabet(Alphabet alphabet) {
        for (int i = 0; i < engine.getWordListCount(); i++) {
            if (list(i).getAlphabet() == alphabet) {
                return i;
            }
        }
        return -1;
    }

    /** The kind of list the word at sourceIndex of the current list comes from. */
    public JNIEngine.eWordListType getSourceKind(int sourceIndex) {
        return list(currentList).getType();
    }

    public String getVersion() {
        return engine.getVersion();
    }

    public List<SldStyleInfo> getStyles() {
        return engine.getStyles();
    }

    /** Writes back what a batch of changes left pending; the engine keeps nothing pending. */
    public void flush() {
    }

    /** Closes the engine under this view. */
    public void release() {
        engine.close();
    }

    /** Makes the list of a direction current (a list id here). */
    public void selectDirection(int listId) {
        selectList(listId);
    }

    /** The id of the dictionary in use: its current list, as selectDirection takes it. */
    public int getId() {
        return currentList;
    }

    /** Makes a list current (-1 keeps the current one); this view, for chaining. */
    public Dictionary setCurrentList(int listId) {
        selectList(listId);
        return this;
    }

    /** The current list and path, to be given back to restoreListStack. */
    public LinkedList<Integer> getListStack() {
        LinkedList<Integer> stack = new LinkedList<>(path);
        stack.addFirst(currentList);
        return stack;
    }

    public void restoreListStack(LinkedList<Integer> stack) {
        LinkedList<Integer> saved = new LinkedList<>(stack);
        selectList(saved.removeFirst());
        path = saved;
    }

    /** The dictionary's own article script; the sample dictionary has none. */
    public String getJavaScript() {
        return "";
    }

    /** Whether a character separates words in the dictionary's texts. */
    public boolean isDelimiter(char c) {
        return !Character.isLetterOrDigit(c);
    }

    // ---- path (folders)

    public void resetState() {
        path.clear();
    }

    public LinkedList getCurrentPath() {
        return new LinkedList<>(path);
    }

    public void clearPath() {
        path.clear();
    }

    /** Back to the top of the current list. */
    public void reset() {
        resetState();
    }

    public void setLocations(List locations) {
        setPath(locations);
    }

    public void setPath(List locations) {
        path = locations == null ? new LinkedList<>() : new LinkedList<Integer>(locations);
    }

    public void followPath(List locations) {
        setPath(locations);
    }

    public void enterFolder(int sourceIndex) {
        path.add(sourceIndex);
    }

    /** The words and folders of the folder the path leads to (the top without one), by index. */
    public List<Integer> getFolderWords() {
        return current().getChildren(currentList, path.isEmpty() ? -1 : path.getLast());
    }

    /**
     * Puts the words of the current list that begin with the text into found, by index; when
     * none does, those that begin with the most of it, and returns that it was a spelling search.
     */
    public SearchMode findWords(String text, List<Integer> found) {
        String key = normalize(text);
        for (int length = key.length(); length > 0 && found.isEmpty(); length--) {
            for (int i = 0; i < getWordsCount(); i++) {
                if (isArticle(i) && normalize(engine.getWord(i, JNIEngine.VARIANT_WORD)).startsWith(key.substring(0, length))) {
                    found.add(i);
                }
            }
            if (!found.isEmpty() && length < key.length()) {
                return SearchMode.SpellingSearch;
            }
        }
        return null;
    }

    /** The indexes that lead to a word: the word's own index in its flat list. */
    public List<Integer> getWordPath(int globalId) {
        List<Integer> wordPath = new ArrayList<>();
        int listId = engine.getListOfGlobalIndex(globalId);
        if (listId >= 0) {
            wordPath.add(globalId - engine.localIndex2GlobalIndex(listId, 0));
        }
        return wordPath;
    }

    /** Whether every index of the path leads to a word of the current list. */
    public boolean isPathAvailable(List<Integer> wordPath) {
        for (int index : wordPath) {
            if (index < 0 || index >= current().getWordCount()) {
                return false;
            }
        }
        return !wordPath.isEmpty();
    }

    /** Words refer to no result lists in the sample dictionary's flat lists. */
    public int getResultCount(int parentWordId) {
        return 0;
    }

    public WordLocation getResult(int parentWordId, int index) {
        return null;
    }

    // ---- words

    public int getWordsCount() {
        return current().getWordCount();
    }

    /** The number of words of a list. */
    public int getWordsCount(int listId) {
        return list(listId).getCount();
    }

    public boolean isArticle(int index) {
        return !current().isCategory(index);
    }

    public boolean isFolder(int index) {
        return current().isCategory(index);
    }

    public void setExactCase(boolean exactCase) {
        this.exactCase = exactCase;
    }

    public int compareExact(String a, String b) {
        return a.compareTo(b);
    }

    public int compareLoose(String a, String b) {
        return engine.compareLoose(a, b);
    }

    public String normalize(String text) {
        return engine.normalize(text);
    }

    /** The index of the word in the current list, -1 when the list does not have it. */
    public int findWordPosition(String word) {
        int index = current().find(word, false);
        return index < engine.getWordCount() && engine.compareLoose(engine.getWord(index, 0), word) == 0 ? index : -1;
    }

    /** As findWordPosition: at least 0 when the current list has the word. */
    public int findWordIndex(String word) {
        return findWordPosition(word);
    }

    /** Where the text stands in the current list, with its base forms. */
    public WordSource lookupWordSource(String word) {
        WordSource source = new WordSource();
        source.index = findWordPosition(word);
        for (String[] form : current().getBaseForms(word)) {
            source.baseForms.add(new WordBaseItem(form[0], form[1].split("\\|")));
        }
        return source;
    }

    /** The word at index of a list. */
    public WordItem getWordItem(int listId, int wordId, boolean withSource) {
        int saved = currentList;
        currentList = listId;
        try {
            return itemAt(wordId, withSource);
        } finally {
            currentList = saved;
        }
    }

    /**
     * With a word: the word of the current list that stands where the text does (the text itself
     * when case is told apart; an invalid item when there is none); without one, the word at
     * index. With withSource the item carries the text's word source.
     */
    public WordItem getWordItem(String word, int index, boolean withSource) {
        return findWord(word, index, withSource, exactCase);
    }

    /**
     * Compares a text with a word as the dictionary compares words: 0 when the text is the word.
     */
    public int compareWord(String text, String word) {
        return engine.compareLoose(text, word);
    }

    /**
     * The alternatives of a text: its base forms, each followed by its flags (0: enabled).
     */
    public Object[] getAlternatives(String text) {
        List<Object> pairs = new ArrayList<>();
        for (String[] form : current().getBaseForms(text)) {
            pairs.add(form[0]);
            pairs.add(Short.valueOf((short) 0));
        }
        return pairs.toArray();
    }

    /** The list of a language at the index among that language's lists; -1 when none. */
    public int getListId(String language, int index) {
        List<Integer> ids = getListCatalog().getListIdsForLanguage(language);
        return index < ids.size() ? ids.get(index) : -1;
    }

    /** The results of the current list: each is a word of the list. */
    public ResultList getWordList() {
        return new ResultList(current().getWordCount());
    }

    /**
     * The results of a search in a list
     */
    public static final class ResultList {
        private final int count;

        ResultList(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public Result getItem(int index) {
            return new Result();
        }
    }

    /**
     * A result of a search: the engine has no full-text search, so each is a word of the list
     */
    public static final class Result {
        public SearchResultType getType() {
            return SearchResultType.ListWord;
        }
    }

    public WordItem findWord(String word, int index, boolean withSource, boolean exact) {
        if (word == null) {
            return itemAt(index, withSource);
        }
        int found = current().find(word, exact);
        WordItem item;
        if (found < engine.getWordCount() && (!exact || engine.getWord(found, 0).equals(word))) {
            item = itemAt(found, false);
        } else {
            item = new WordItem();
            item.setSourceIndex(-1);
            item.setWord(word);
        }
        if (withSource) {
            item.setWordSource(lookupWordSource(word));
        }
        return item;
    }

    /** The item of a flash card's word, in the current list. */
    public WordItem createItem(Flashcard flashcard) {
        return findWord(flashcard.word, -1, false, true);
    }

    /** The item of the word at index in the current list. */
    private WordItem itemAt(int index, boolean withSource) {
        JNIEngine e = current();
        WordItem item = new WordItem();
        item.setWord(e.getWord(index, JNIEngine.VARIANT_WORD));
        item.setHeadword(e.getWord(index, JNIEngine.VARIANT_HEADWORD));
        item.setPronunciation(e.getWord(index, JNIEngine.VARIANT_PRONUNCIATION));
        item.setPartOfSpeech(e.getWord(index, JNIEngine.VARIANT_POS));
        item.setTranslation(e.getWord(index, JNIEngine.VARIANT_TRANSLATION));
        item.setSound(e.getWord(index, JNIEngine.VARIANT_SOUND));
        item.setSourceIndex(index);
        item.setPosition(index);
        item.setListIndex(currentList);
        item.setWordType(currentList);
        item.setRealListId(currentList);
        item.setListType(list(currentList).getType());
        item.setGlobalId(e.localIndex2GlobalIndex(currentList, index));
        item.setImageData(e.getBlob(index));
        item.setExtras(new WordExtras(Language.fromId(list(currentList).getLanguage())));
        item.setLocations(new LinkedList<>(path));
        item.setPageIndex(e.isCategory(index) ? 0 : 1);
        if (withSource) {
            item.setWordSource(lookupWordSource(item.getWord()));
        }
        return item;
    }

    /** The words before and after a word in its list; null where there is none. */
    public Pair<WordItem, WordItem> getNeighbours(WordItem item) {
        int saved = currentList;
        currentList = item.getRealListId();
        try {
            int index = item.getSourceIndex();
            return new Pair<>(index > 0 ? itemAt(index - 1, false) : null,
                    index >= 0 && index + 1 < current().getWordCount() ? itemAt(index + 1, false) : null);
        } finally {
            currentList = saved;
        }
    }

    /** The item of the dictionary word an item stands for, or the item when there is none. */
    public WordItem resolveWord(WordItem item) {
        int saved = currentList;
        currentList = item.getRealListId();
        try {
            int index = findWordPosition(item.getWord());
            return index < 0 ? item : itemAt(index, false);
        } finally {
            currentList = saved;
        }
    }

    // ---- engine keys (for stored words)

    /** The global index of the word an engine key names, its list made current; -1 when none. */
    public int findGlobalIndex(byte[] engineId) {
        int global = engineId == null ? -1 : engine.findGlobalIndex(engineId);
        if (global >= 0) {
            selectList(engine.getListOfGlobalIndex(global));
        }
        return global;
    }

    public int getRecordIndex(int listId, int globalId) {
        return globalId - engine.localIndex2GlobalIndex(listId, 0);
    }

    public String getWordVariant(int record, int variant) {
        return current().getWord(record, variant);
    }

    public WordExtras getWordExtras(int globalId) {
        return new WordExtras(Language.fromId(list(engine.getListOfGlobalIndex(globalId)).getLanguage()));
    }

    // ---- sound packs

    /** The sound pack of the current list; null when it has none. */
    public DictionaryEntry getCurrentEntry() {
        return getEntry(currentList);
    }

    /** The sound pack registered for the list's language; null when none is, or for a view of its own. */
    public DictionaryEntry getEntry(int listId) {
        DownloadManager packs = session == null ? null : session.getDownloadManager();
        return packs == null ? null : packs.getEntry(list(listId).getLanguage());
    }

    // ---- articles

    /** Nothing to prepare: the engine hands each article over whole. */
    public void beginTranslation() {
    }

    /** Has the engine hand the article of the word at index to its listener. */
    public void openWord(int index) {
        current().translate(index);
    }

    /** What an article gives the flash-card dictionary to learn: no flash-card dictionary reads it here. */
    public void applyResult(List result, WordItem word) {
    }
}
