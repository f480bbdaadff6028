package com.evrivo.core;

import com.evrivo.translation.TranslationWebController;

/**
 * Opens the article of a word in the translation dictionary, for one view
 */
final class LoadWordTask implements Runnable {
    private final DictionaryManager manager;
    private final WordItem item;
    private final Dictionary dictionary;
    /** the view the article is for */
    final TranslationWebController view;

    LoadWordTask(DictionaryManager manager, WordItem item, Dictionary dictionary, TranslationWebController view) {
        this.manager = manager;
        this.item = item;
        this.dictionary = dictionary;
        this.view = view;
    }

    @Override
    public void run() {
        DictionaryManager.openArticle(manager, dictionary, item);
    }
}
