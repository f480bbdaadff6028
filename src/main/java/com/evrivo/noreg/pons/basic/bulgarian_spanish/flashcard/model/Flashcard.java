package com.evrivo.noreg.pons.basic.bulgarian_spanish.flashcard.model;

/**
 * A flash card: a word of a list (its word type)
 */
public class Flashcard {
    /** the list of the word */
    public int wordType;
    /** the word */
    public String word;
}
