package com.evrivo.core;

import com.evrivo.translation.LinkTarget;

/**
 * The words screen, as the dictionary manager tells it what to show
 */
public interface ManagerListener {
    /** Whether the screen can take requests. */
    boolean isReady();

    /** Opens the target of an article link. */
    void openLink(LinkTarget target);

    /** Selects a word in the list. */
    void selectWord(WordItem item);

    /** Opens the word at wordId of the list, in a popup when asked. */
    void openWord(int listId, int wordId, boolean popup);

    /** Searches a text in the list. */
    void search(String word, int listId, SearchState state);

    /** Scrolls the list to a position. */
    void scrollTo(int listId, int position);

    /** The dictionary is loaded anew: refresh what is shown. */
    void refresh();
}
