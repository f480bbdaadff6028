package com.evrivo.core;

import com.evrivo.translation.TranslationWebController;

/**
 * Opens the article of a shown word in the primary dictionary
 */
final class DisplayTask implements Runnable {
    private final DictionaryManager manager;
    private final WordItem item;
    /** the view the article is for */
    final TranslationWebController view;

    DisplayTask(DictionaryManager manager, WordItem item, TranslationWebController view) {
        this.manager = manager;
        this.item = item;
        this.view = view;
    }

    @Override
    public void run() {
        DictionaryManager.openArticle(manager, manager.getDictionary(), item);
    }
}
