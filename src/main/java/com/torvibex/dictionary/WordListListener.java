package com.torvibex.dictionary;

import com.evrivo.core.WordItem;

/**
 * Hears a word list's words being selected (by the search) and opened (by a tap)
 */
abstract class WordListListener {

    public abstract void onWordSelected(WordItem item);

    public abstract void onWordOpened(WordItem item);
}
