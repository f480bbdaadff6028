/*
 * Forwards word list events to the fragment. A selected word reaches the list controller only
 * while that controller is in word list mode, and an opened word always goes to the fragment's
 * openWord.
 */
package com.torvibex.dictionary;

import com.evrivo.core.WordItem;
import com.evrivo.core.list.WordListMode;

/** listener of the word list */
final class WordSelectionListener extends WordListListener {
    /** reference to the outer class */
    final WordsFragment fragment;

    WordSelectionListener(WordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onWordSelected(WordItem item) {
        if (fragment.listController.getMode() instanceof WordListMode) {
            fragment.listController.select(item);
        }
    }

    @Override
    public final void onWordOpened(WordItem item) {
        fragment.openWord(item);
    }
}
