package com.evrivo.core;

import java.io.Serializable;

/**
 * What the engine tells of a word beside its text: the language of its list
 */
public class WordExtras implements Serializable {
    private static final long serialVersionUID = 1L;

    /** the language of the word's list */
    private final Language language;

    public WordExtras(Language language) {
        this.language = language;
    }

    public Language getLanguage() {
        return language;
    }

    /** The language, for its code and engine id. */
    public Language getLanguageInfo() {
        return language;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WordExtras && ((WordExtras) o).language == language;
    }

    @Override
    public int hashCode() {
        return String.valueOf(language).hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(language);
    }
}
