package com.evrivo.core.list;

/**
 * Hears a tap on a row of a word list
 */
public interface ListItemClickListener {

    void onItemClick(WordListView view, int position);
}
