package com.evrivo.core;

import java.util.LinkedList;

/**
 * The current list and path of a dictionary, saved to be restored after other work
 */
public final class DictionaryState {
    private final Dictionary dictionary;
    private final int listId;
    private final LinkedList path;

    private DictionaryState(Dictionary dictionary) {
        this.dictionary = dictionary;
        listId = dictionary.getCurrentListId();
        path = dictionary.getCurrentPath();
    }

    public static DictionaryState save(Dictionary dictionary) {
        return new DictionaryState(dictionary);
    }

    public void restore() {
        dictionary.selectList(listId);
        dictionary.setPath(path);
    }
}
