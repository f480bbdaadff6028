/*
 * Picks quiz words from a game dictionary, favouring words the learner often gets wrong. The
 * constructor gets an engine in one of two ways: by loading the dictionary file for the current
 * language pair, or in games mode by borrowing the engine of an open game session. generateWords
 * can sample among words already learned, finding each one's global index with findWordIndex.
 * Otherwise, for each requested list, it draws row positions at random, with weights from
 * loadWeights and WeightCollector and a weight of 1 for every other word. The engine's selected
 * list is shared state that these methods change as they run.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.gameengine;

import android.content.Context;
import android.util.Pair;

import com.torvibex.dictionary.LaunchApplication;
import com.evrivo.branding.BrandingConfig;
import com.evrivo.core.Dictionary;
import com.evrivo.core.EngineLoader;
import com.evrivo.core.Language;
import com.evrivo.core.WordItem;
import com.evrivo.core.storage.FavoritesStore;
import com.evrivo.core.storage.HistoryStore;
import com.evrivo.core.storage.WordStatStore;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ContentManager;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.DictionarySource;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameEntry;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.evrivo_games.GameDictionaries;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.spell_game.WordStat;
import com.evrivo.wrappers.engine.JNIEngine;

import java.util.ArrayList;
import java.util.Iterator;

public final class WordQuizBuilder {
    private Context context;
    private String dictionaryName;
    /**
     * Null when no engine could be obtained.
     */
    private JNIEngine engine;
    /**
     * True when the engine is borrowed from a game session instead of loaded from a file.
     */
    private boolean gamesMode;

    /**
     * openEngine reads dictionaryName, so that field must be set before openEngine runs; gamesMode
     * and context are assigned afterwards.
     */
    public WordQuizBuilder(String dictName, Context ctx, boolean gamesMode) {
        this.dictionaryName = dictName;
        this.engine = openEngine(ctx, gamesMode);
        this.gamesMode = gamesMode;
        this.context = ctx;
    }

    /**
     * weights holds (index, weight) pairs in index order, and an index with no pair weighs 1.
     * randomWeight below the next weighted index is returned as the index itself. Inside that
     * index's span it picks that index; otherwise the walk moves past it, and each later index
     * shifts by the span less the 1 it would weigh alone. Example: [(2, 3.0)] with r=1.5 gives 1,
     * r=3.5 gives 2 and r=5.5 gives 3.
     */
    private static int pickWeightedIndex(int minIndex, float randomWeight, ArrayList weights) {
        // Each pass keeps only the pairs at or after minIndex, so after passing a weighted index
        // the next candidate is the first pair beyond it.
        while (true) {
            ArrayList candidates = new ArrayList();
            for (Pair weightedItem : (ArrayList<Pair>) weights) {
                if (minIndex <= ((Integer) weightedItem.first).intValue()) {
                    candidates.add(weightedItem);
                }
            }
            if (candidates.size() == 0) {
                return (int) randomWeight;
            } else if (randomWeight < ((Integer) ((Pair) candidates.get(0)).first).intValue()) {
                return (int) randomWeight;
            } else {
                if (randomWeight > ((float) ((Integer) ((Pair) candidates.get(0)).first).intValue()) && randomWeight < ((float) ((Integer) ((Pair) candidates.get(0)).first).intValue()) + ((Float) ((Pair) candidates.get(0)).second).floatValue()) {
                    return ((Integer) ((Pair) candidates.get(0)).first).intValue();
                }
                // Example with [(2, 3.0), (5, 2.0)]: r=7.5 passes index 2 and becomes 5.5, which
                // lies inside (5, 7) and picks 5, while r=5.5 becomes 3.5 and returns 3.
                minIndex = ((Integer) ((Pair) candidates.get(0)).first).intValue() + 1;
                randomWeight -= ((Float) ((Pair) candidates.get(0)).second).floatValue() - 1f;
            }
        }
    }

    /**
     * Outside games mode the file comes from the asset path when the content manager reports
     * assets as the source, and from the downloaded status path otherwise. A missing entry, a
     * failed load or any exception gives null. In games mode the session's engine is shared, not
     * owned, and gets only configure(0).
     */
    private JNIEngine openEngine(Context context, boolean gamesMode) {
        JNIEngine engine;
        if (!gamesMode) {
            try {
                LanguagePair languagePair = LaunchApplication.getLanguagePair();
                GameEntry gameEntry = LanguagePair.findEntry(languagePair, this.dictionaryName);
                String filePath = null;
                if (gameEntry != null) {
                    if (ContentManager.getInstance().getSource(languagePair, gameEntry) == DictionarySource.ASSETS) {
                        filePath = gameEntry.getPath();
                    } else {
                        filePath = ContentManager.getInstance().getStatus(gameEntry).path;
                    }
                    engine = new JNIEngine();
                    if (!EngineLoader.load(context, filePath, engine, gameEntry)) {
                        engine = null;
                    }
                } else {
                    engine = null;
                }
                engine.configure(0);
                // The application's engine configuration is applied after configure(0).
                engine.configure(LaunchApplication.getInstance().getEngineConfig());
            } catch (Exception e) {
                engine = null;
            }
        } else if (GameDictionaries.getDictionary(this.dictionaryName).getSession() == null) {
            engine = null;
        } else {
            engine = GameDictionaries.getDictionary(this.dictionaryName).getSession().getEngineHolder().getEngine();
            engine.configure(0);
        }
        return engine;
    }

    /**
     * Removes every "•" and "·"; generateWords uses this stripped form as the word in each picked
     * pair, so two rows differing only by these marks give the same pair key.
     */
    public static String stripBullets(String word) {
        return word.replaceAll("•", "").replaceAll("·", "");
    }

    public final JNIEngine getEngine() {
        return this.engine;
    }

    /**
     * Selects subdict on both the dictionary and the engine, reads the list's global index range,
     * and passes every stored stat in that range to a WeightCollector, which fills weights. The
     * finally block restores the dictionary's list and closes the three stores, but the engine
     * stays on subdict.
     */
    private ArrayList loadWeights(Context context, int subdict) {
        ArrayList weights = new ArrayList();
        WordStatStore storage = new WordStatStore(context).open();
        FavoritesStore favoritesStore = (FavoritesStore) new FavoritesStore(context.getApplicationContext()).open();
        HistoryStore historyStore = (HistoryStore) new HistoryStore(context.getApplicationContext()).open();
        Dictionary dictionary = GameDictionaries.getDictionary(this.dictionaryName);
        // The stats' words are looked up in their own list; the dictionary's list comes back after.
        int shownList = dictionary.getCurrentListId();
        dictionary.selectList(subdict);
        this.engine.selectList(subdict);
        // The returned word is discarded; the call comes before the first global index is read.
        this.engine.getWord(0, 0);
        int start = this.engine.getFirstGlobalIndex();
        // Example: a first global index of 1000 and 250 words give the inclusive range 1000 to
        // 1249.
        int end = (this.engine.getWordCount() + start) - 1;
        try {
            WeightCollector weightCollector = new WeightCollector(this, favoritesStore, dictionary, historyStore, weights);
            storage.forEachInRange(weightCollector, start, end);
        } finally {
            dictionary.selectList(shownList);
            storage.close();
            favoritesStore.close();
            historyStore.close();
        }
        return weights;
    }

    /**
     * Returns (word, global index) pairs. wordsLimit[i] is how many distinct words to take from
     * list i. In learned mode only wordsLimit[0] is used, and the whole total is drawn from the
     * learned words.
     */
    public final ArrayList generateWords(Context ctx, ArrayList wordsLimit, boolean onlyLearnedWords) {
        int wordIndex;
        int i = 0;
        ArrayList words = new ArrayList();
        float weightsSum;
        if (onlyLearnedWords) {
            WordStatStore storage = new WordStatStore(ctx).open();
            try {
                ArrayList learnedWords = storage.getWords(onlyLearnedWords);
                // Draws until enough distinct pairs are collected. A word not found in the engine
                // is skipped, except for Chinese, where no lookup is made and the index stays -1.
                while (words.size() < ((Integer) wordsLimit.get(0)).intValue()) {
                    // Truncating Math.random() * size gives an index from 0 to size - 1, each
                    // equally likely.
                    String word = ((WordStat) learnedWords.get((int) (Math.random() * ((double) learnedWords.size())))).word;
                    if (this.dictionaryName.equals(Language.Chinese.code)) {
                        wordIndex = -1;
                    } else {
                        // Lowercased before lookup; findWordIndex compares exactly for German and
                        // loosely for other dictionaries.
                        wordIndex = this.findWordIndex(word.toLowerCase());
                    }
                    if ((wordIndex != -1 || this.dictionaryName.equals(Language.Chinese.code)) && !words.contains(new Pair(word, Integer.valueOf(wordIndex)))) {
                        words.add(new Pair(word, Integer.valueOf(wordIndex)));
                    }
                }
            } finally {
                storage.close();
            }
        } else {
            Dictionary dictionary = GameDictionaries.getDictionary(this.dictionaryName);
            while (i < wordsLimit.size()) {
                float statWeightsSum = 0.0f;
                // With a single list the engine's current selection is kept instead of selecting
                // list 0.
                if (wordsLimit.size() > 1) {
                    this.engine.selectList(i);
                }
                // Chinese counts come from the session's word list, other dictionaries from the
                // engine's selected list.
                int wordCount = Language.fromCode(this.dictionaryName) == Language.Chinese ? dictionary.getSession().getEngineHolder().getWordList().getCount() : this.engine.getWordCount();
                ArrayList picked = new ArrayList();
                ArrayList weights = this.loadWeights(ctx, i);
                Iterator weightIterator = weights.iterator();
                while (weightIterator.hasNext()) {
                    statWeightsSum = statWeightsSum + ((Float) ((Pair) weightIterator.next()).second).floatValue();
                }
                // Each unweighted word counts 1 and each weighted word counts its weight. For
                // example, 100 words with two stats weighing 3.7 and 39 give 98 + 42.7 = 140.7,
                // and the draw is uniform over that total.
                weightsSum = ((float) wordCount - ((float) weights.size())) + statWeightsSum;
                while (picked.size() < ((Integer) wordsLimit.get(i)).intValue()) {
                    // The result is a position within the selected list, the same base that
                    // WeightCollector measures from.
                    wordIndex = pickWeightedIndex(0, (float) (((double) weightsSum) * Math.random()), weights);
                    String baseWord = null;
                    int globalIndex = -1;
                    if (Language.fromCode(this.dictionaryName) != Language.Chinese) {
                        // getCurrentGlobalIndex is read right after getWord, so it refers to the
                        // row just read.
                        baseWord = this.engine.getWord(wordIndex, 0);
                        globalIndex = this.engine.getCurrentGlobalIndex();
                    } else {
                        // For Chinese the position is resolved through the dictionary instead of
                        // the engine.
                        WordItem wordItem = dictionary.findWord(null, wordIndex, false, true);
                        if (wordItem != null) {
                            baseWord = BrandingConfig.getInstance().getDisplayText(wordItem);
                            globalIndex = wordItem.getPosition();
                        }
                    }
                    if (baseWord != null) {
                        String baseWordWithoutBullets = stripBullets(baseWord);
                        // Rows without a global index and repeated (word, index) pairs are
                        // dropped, so the loop draws again.
                        if (!(globalIndex == -1 || picked.contains(new Pair(baseWordWithoutBullets, Integer.valueOf(globalIndex))))) {
                            picked.add(new Pair(baseWordWithoutBullets, Integer.valueOf(globalIndex)));
                        }
                    }
                }
                // Resets the selection before the next list is handled or the result is returned.
                this.engine.selectList(-1);
                words.addAll(picked);
                i++;
            }
        }
        return words;
    }

    /**
     * Searches lists 0, 1 and 2 in order, comparing each row's first column, and returns the
     * global index of the first match or -1. Each list is selected after a -1 reset, and the last
     * list searched stays selected.
     */
    private int findWordIndex(String word) {
        boolean wordFound;
        int globalIndex = -1;
        for (int list = 0; list < 3; list++) {
            this.engine.selectList(-1);
            this.engine.selectList(list);
            for (int wordIndex = 0; wordIndex < this.engine.getWordCount(); wordIndex++) {
                if (this.dictionaryName.equals(Language.German.code)) {
                    wordFound = this.engine.compare(this.engine.getWord(wordIndex, 0), word) == 0;
                } else {
                    wordFound = this.engine.compareLoose(this.engine.getWord(wordIndex, 0), word) == 0;
                }
                if (wordFound) {
                    globalIndex = this.engine.getCurrentGlobalIndex();
                    break;
                }
            }
            if (globalIndex != -1) {
                return globalIndex;
            }
        }
        return -1;
    }

    /**
     * In games mode every word counts as available without any search.
     */
    public final boolean isWordAvailable(WordItem wordItem) {
        return this.gamesMode || this.findWordIndex(wordItem.getWord()) >= 0;
    }

    public final String getDictionaryName() {
        return this.dictionaryName;
    }
}
