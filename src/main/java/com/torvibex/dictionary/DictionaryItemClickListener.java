package com.torvibex.dictionary;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the word of a row of the dictionary fragment's list: the row at the position in the
 * group last tapped
 */
final class DictionaryItemClickListener implements AdapterView.OnItemClickListener {
    /** The fragment */
    final WordsFragmentDictionary fragment;

    DictionaryItemClickListener(WordsFragmentDictionary fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        fragment.listener.onWordOpened(fragment.wordList.adapter.getChild(fragment.wordList.clickedGroup, position));
    }
}
