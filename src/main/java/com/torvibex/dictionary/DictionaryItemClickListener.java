package com.torvibex.dictionary;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the word of a row of the dictionary fragment's list: the row at the position in the
 * group last tapped
 */
final class DictionaryItemClickListener implements AdapterView.OnItemClickListener {
    /** The fragment */
    final WordsFragmentDictionary dictionary;

    DictionaryItemClickListener(WordsFragmentDictionary d) {
        dictionary = d;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        dictionary.listener.onWordOpened(dictionary.wordList.adapter.getChild(dictionary.wordList.clickedGroup, position));
    }
}
