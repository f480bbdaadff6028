/*
 * Extends WordEntry with the translation columns, pronunciation and example from a non-category
 * game row. It always reports having translations, and WordEntry uses that to choose its JSON
 * layout.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.gameengine;

import java.util.List;

/**
 * Word entry from games dictionaries
 */
public final class TranslatedWordEntry extends WordEntry {
    private String example;
    private String pronunciation;
    private List translations;

    /**
     * The translations list is stored as given, not copied, so later changes to the caller's list
     * show through getTranslations.
     */
    TranslatedWordEntry(String word, boolean flagged, List translations, String pronunciation, String example, int globalIndex, String category, String note) {
        super(word, flagged, globalIndex, category, note);
        this.translations = translations;
        this.pronunciation = pronunciation;
        this.example = example;
    }

    @Override
    public final boolean hasTranslations() {
        return true;
    }

    public final List getTranslations() {
        return translations;
    }

    public final String getPronunciation() {
        return pronunciation;
    }

    public final String getExample() {
        return example;
    }

}
