package com.evrivo.morphology;

import java.io.Serializable;

/**
 * A base form of a searched word, with the grammatical labels that lead from it to the word
 */
public class WordBaseItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /** the base form */
    public final String word;
    /** the grammatical labels, such as "Noun", "Plural" */
    public final String[] labels;

    public WordBaseItem(String word, String[] labels) {
        this.word = word;
        this.labels = labels;
    }
}
