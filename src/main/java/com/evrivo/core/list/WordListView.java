package com.evrivo.core.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

import com.evrivo.core.WordItem;

import java.util.LinkedList;
import java.util.function.Function;

/**
 * The word list of the words screen: a group for each dictionary direction, its words as children
 */
public class WordListView extends ExpandableListView {
    /** the list's rows */
    public ItemListAdapter adapter;
    /** the group of the row last tapped */
    public int clickedGroup;
    /** makes the listener that selects the lists of a direction the language dialog offers */
    public Function<LinkedList, View.OnClickListener> directionListener;
    /** a WordListMode while the list shows words in order; else the search column */
    private Object mode = new WordListMode();

    public WordListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemAdapter(ItemListAdapter adapter) {
        this.adapter = adapter;
        setAdapter(adapter);
    }

    public Object getMode() {
        return mode;
    }

    public void setMode(Object mode) {
        this.mode = mode;
    }

    /** Marks the item as the list's selected word. */
    public void select(WordItem item) {
        adapter.selected = item;
        adapter.notifyDataSetChanged();
    }

    /** Marks the row at the position as chosen, in the given choice mode (none: no mark). */
    public void select(int position, int choiceMode) {
        setChoiceMode(choiceMode);
        setItemChecked(position, true);
    }

    /** Draws the rows anew. */
    public void refresh() {
        invalidateViews();
    }

    /** Opens every group. */
    public void expandAll() {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expandGroup(i);
        }
    }

    @Override
    public boolean performItemClick(View v, int position, long id) {
        long packed = getExpandableListPosition(position);
        clickedGroup = getPackedPositionGroup(packed);
        return super.performItemClick(v, position, id);
    }
}
