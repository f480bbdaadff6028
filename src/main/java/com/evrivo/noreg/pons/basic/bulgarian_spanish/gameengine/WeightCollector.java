/*
 * Receives each stored word statistic during a range scan and adds a (list position, weight) pair
 * to a shared list for WordQuizBuilder's weighted draw. The weight grows with the share of wrong
 * answers, and it is multiplied when the word is a favorite or appears in history.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.gameengine;

import android.util.Pair;

import com.evrivo.core.Dictionary;
import com.evrivo.core.WordItem;
import com.evrivo.core.storage.FavoritesStore;
import com.evrivo.core.storage.HistoryStore;
import com.evrivo.core.storage.WordStatCallback;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.spell_game.WordStat;

import java.util.ArrayList;

final class WeightCollector
        implements WordStatCallback {
    final WordQuizBuilder owner;
    final FavoritesStore favoritesStore;
    final Dictionary dictionary;
    final HistoryStore historyStore;
    final ArrayList weights;

    WeightCollector(WordQuizBuilder owner, FavoritesStore favoritesStore, Dictionary dictionary, HistoryStore historyStore, ArrayList weights) {
        this.owner = owner;
        this.favoritesStore = favoritesStore;
        this.dictionary = dictionary;
        this.historyStore = historyStore;
        this.weights = weights;
    }

    @Override
    public final void onEntry(WordStat entry) {
        // No answers gives 1.0. Otherwise the weight is 1 - 0.9 * (correct - 3 * wrong) / (correct
        // + wrong). For example, 4 correct and 0 wrong give 0.1, 3 correct and 1 wrong give 1.0,
        // and 0 correct and 2 wrong give 3.7.
        float difficulty = entry.correctCount + entry.wrongCount == 0 ? 1.0F : (float) (1.0D - 0.9D * (entry.correctCount - 3 * entry.wrongCount) / (entry.correctCount + entry.wrongCount));
        // The factor is 1 by default and 25 for a favorite, and history adds 14, so a word in both
        // gets 39 and a history-only word gets 15.
        int factor = 1;
        WordItem item = this.dictionary.findWord(entry.word, -1, false, false);
        if (item != null && this.favoritesStore.existsAnywhere(item)) {
            factor = 25;
        }
        if (item != null && this.historyStore.existsAnywhere(item)) {
            factor += 14;
        }
        // Stored at the word's position in the owner's selected list, where the draw looks for it.
        this.weights.add(new Pair(Integer.valueOf(entry.index - owner.getEngine().getFirstGlobalIndex()), Float.valueOf(difficulty * factor)));
    }
}
