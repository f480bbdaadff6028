/*
 * Shows a finished article on the manager's handler: explicit words go to showTranslation with
 * their word text, and all other words to showSearchResult.
 */
package com.evrivo.core;

import com.evrivo.translation.ElementBuilder;
import com.evrivo.translation.TranslationWebController;

final class TranslationRunnable implements Runnable {
    final DictionaryManager manager;
    final TranslationWebController translation;
    final String html;
    final ElementBuilder elementBuilder;

    TranslationRunnable(DictionaryManager manager, TranslationWebController translation, String html, ElementBuilder elementBuilder) {
        this.manager = manager;
        this.translation = translation;
        this.html = html;
        this.elementBuilder = elementBuilder;
    }

    @Override
    public final void run() {
        // The current word is read when this runs, not when it was posted, so a word prepared in
        // between decides the branch.
        if (this.manager.translator.getCurrentWord().isExplicit()) {
            this.translation.showTranslation(this.manager.translator.getCurrentWord(), this.manager.translator.getCurrentWord().getWord(), this.html, this.elementBuilder);
        } else {
            this.translation.showSearchResult(this.html, this.elementBuilder);
        }
    }
}
