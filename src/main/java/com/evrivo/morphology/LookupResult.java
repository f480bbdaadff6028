package com.evrivo.morphology;

import java.util.LinkedList;

/**
 * Результат для одной строки поиска.
 */
public final class LookupResult {
    /**
     * Искомое слово.
     */
    public final String word;
    /**
     * Список найденных слов.
     */
    public final LinkedList matches;

    private LookupResult(String word, LinkedList matches) {
        this.word = word;
        this.matches = matches;
    }

    /**
     * The byte argument is ignored; this is the only non-private constructor.
     */
    LookupResult(String word, LinkedList matches, byte ignored) {
        this(word, matches);
    }
}
