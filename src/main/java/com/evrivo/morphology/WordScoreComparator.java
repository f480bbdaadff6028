/*
 * Orders word items by descending score. The list weight is tripled for an exact match in German,
 * doubled for a loose match and otherwise used as is, and the item's global id is then subtracted.
 * With baseScore 10, a loose match with id 4 scores 16 and comes before a non-match with id 1,
 * which scores 9.
 */
package com.evrivo.morphology;

import com.evrivo.core.Dictionary;
import com.evrivo.core.WordItem;

import java.util.Comparator;

final class WordScoreComparator implements Comparator {
    final boolean isGerman;
    final Dictionary dictionary;
    final String word;
    final int baseScore;

    WordScoreComparator(
            boolean isGerman,
            Dictionary dictionary,
            String word,
            int baseScore) {
        this.isGerman = isGerman;
        this.dictionary = dictionary;
        this.word = word;
        this.baseScore = baseScore;
    }

    private int score(WordItem item) {
        return isGerman && dictionary.compareExact(this.word, item.getWord()) == 0 ? baseScore * 3 - item.getGlobalId()
                : dictionary.compareLoose(this.word, item.getWord()) == 0 ? baseScore * 2 - item.getGlobalId()
                    : baseScore - item.getGlobalId();
    }

    @Override
    public final int compare(Object x, Object y) {
        return score((WordItem) y) - score((WordItem) x);
    }
}
