package com.evrivo.core.adapter;

import android.widget.TextView;

import com.evrivo.media.DictionaryEntry;

/**
 * The views and state of one row of a word list
 */
public class ItemViewHolder {
    /** the row's position in its list, -1 for none */
    public int position = -1;
    /** the row's list */
    public int listId;
    /** the row's text */
    public TextView view;
    /** for a link row: the row it refers to */
    public ItemViewHolder ref;
    /** the row links to another list */
    public boolean link;
    /** the sound pack of the row's list */
    public DictionaryEntry entry;

    public int getListId() {
        return listId;
    }
}
