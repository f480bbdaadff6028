package com.evrivo.core.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrivo.core.ResultListener;
import com.evrivo.core.WordExtras;
import com.evrivo.core.WordItem;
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
    /** the row's headword line */
    public TextView headwordView;
    /** the row's details under the word */
    public View detailsView;
    /** what the engine tells of the row's word */
    public WordExtras extras;
    /** a card's headword */
    public TextView headword;
    /** a card's pronunciation */
    public TextView pronunciation;
    /** a card's second line */
    public View secondaryLine;
    /** a card's badge */
    public View badge;
    /** a card's action button */
    public View actionButton;
    /** a folder card's title */
    public TextView folderTitle;
    /** a folder card's icon */
    public ImageView icon;

    /**
     * A click on the row hands the holder to the listener; the row's text keeps the item.
     */
    public void setListener(final ResultListener listener, WordItem item) {
        view.setTag(item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResult(ItemViewHolder.this);
            }
        });
    }

    public int getListId() {
        return listId;
    }
}
