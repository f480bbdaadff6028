package com.evrivo.core;

import com.evrivo.translation.ElementBuilder;
import com.evrivo.translation.TranslationWebController;

final class TranslationRunnable implements Runnable {
    final DictionaryManager manager;
    final TranslationWebController translation;
    final String text;
    final ElementBuilder translationInfo;

    TranslationRunnable(DictionaryManager manager, TranslationWebController translation, String text, ElementBuilder translationInfo) {
        this.manager = manager;
        this.translation = translation;
        this.text = text;
        this.translationInfo = translationInfo;
    }

    @Override
    public final void run() {
        // Reads the translator's current word when the runnable runs, not when it is posted.
        // Explicit words are shown as a translation, all others as search results.
        if (this.manager.translator.getCurrentWord().isExplicit()) {
            this.translation.showTranslation(this.manager.translator.getCurrentWord(), this.manager.translator.getCurrentWord().getWord(), this.text, this.translationInfo);
        } else {
            this.translation.showSearchResult(this.text, this.translationInfo);
        }
    }
}
