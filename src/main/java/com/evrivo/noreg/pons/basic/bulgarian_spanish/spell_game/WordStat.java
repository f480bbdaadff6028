package com.evrivo.noreg.pons.basic.bulgarian_spanish.spell_game;

/**
 * The answers given so far for one quiz word
 */
public class WordStat {
    public final String word;
    /** the word's global index in the dictionary */
    public final int index;
    public final int correctCount;
    public final int wrongCount;

    public WordStat(String word, int index, int correctCount, int wrongCount) {
        this.word = word;
        this.index = index;
        this.correctCount = correctCount;
        this.wrongCount = wrongCount;
    }
}
