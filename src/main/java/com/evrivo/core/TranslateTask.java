package com.evrivo.core;

import com.evrivo.media.DictionaryEntry;

/**
 * Pronounces a word of a dictionary through the sound pack of its list, when it has one
 */
final class TranslateTask implements Runnable {
    private final DictionaryManager manager;
    private final Dictionary dictionary;
    /** the engine's parameters of the request, null for none */
    private final byte[] parameters;
    /** the word */
    private final int selection;
    private final int index;

    TranslateTask(DictionaryManager manager, Dictionary dictionary, byte[] parameters, int selection, int index) {
        this.manager = manager;
        this.dictionary = dictionary;
        this.parameters = parameters;
        this.selection = selection;
        this.index = index;
    }

    @Override
    public void run() {
        DictionaryEntry entry = dictionary == null ? null : dictionary.getCurrentEntry();
        if (entry != null && selection >= 0 && selection < dictionary.getWordsCount()) {
            entry.getSoundSet().getPlayer().play(dictionary.getWordItem(null, selection, false).getWord());
        }
    }
}
