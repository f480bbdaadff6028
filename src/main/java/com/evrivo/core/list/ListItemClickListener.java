package com.evrivo.core.list;

/**
 * Hears the taps on the rows of a WordListView, by the row's position in the list
 */
public interface ListItemClickListener {
    void onItemClick(WordListView list, int position);
}
