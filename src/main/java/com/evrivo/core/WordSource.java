package com.evrivo.core;

import com.evrivo.morphology.WordBaseItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Where a searched text stands in a word list, and the base forms the engine knows for it
 */
public class WordSource implements Serializable {
    private static final long serialVersionUID = 1L;

    /** the index of the word that is the text, -1 when the list has none */
    public int index = -1;
    /** set when the list changed since the index was found */
    public boolean stale;
    /** the text's base forms with their grammatical labels */
    public final List<WordBaseItem> baseForms = new ArrayList<>();
}
