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
            boolean isDeutsch,
            Dictionary d,
            String word,
            int baseScore) {
        this.isGerman = isDeutsch;
        this.dictionary = d;
        this.word = word;
        this.baseScore = baseScore;
    }

    /**
     * German exact matches score 3 × base, loose matches 2 × base and others 1 × base, each minus
     * globalId; e.g. base 10 and globalId 4 give 26, 16 or 6.
     */
    private int score(WordItem w) {
        return isGerman && dictionary.compareExact(this.word, w.getWord()) == 0 ? baseScore * 3 - w.getGlobalId()
                : dictionary.compareLoose(this.word, w.getWord()) == 0 ? baseScore * 2 - w.getGlobalId()
                    : baseScore - w.getGlobalId();
    }

    @Override
    public final int compare(Object x, Object y) {
        // Sorting is by descending score, so higher tiers come first and, within a tier, lower
        // globalId.
        return score((WordItem) y) - score((WordItem) x);
    }
}
