package com.evrivo.core.list;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;

import com.evrivo.core.SearchMode;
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
    /** the word list shown */
    private ListLocation location;
    /** the buttons that step to the selected word's neighbours, when the screen has them */
    View navigationButtons;
    /** the rows with the way a search found them, while one did */
    private SpanFormatter formatter;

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

    /** Tells how the search found the rows shown; null when they match its text. */
    public void setSearchMode(SearchMode searchMode) {
        formatter = searchMode == null ? null : new SpanFormatter(super.getAdapter(), searchMode);
    }

    /** The rows as one list, with the way a search found them while one did. */
    @Override
    public ListAdapter getAdapter() {
        return formatter != null ? formatter : super.getAdapter();
    }

    /** Where the list stands: the word list it shows. */
    public void setLocation(ListLocation location) {
        this.location = location;
    }

    /** The list's place and selected word, to be given back to restoreState. */
    public Parcelable saveState() {
        Bundle state = new Bundle();
        state.putParcelable("list", onSaveInstanceState());
        state.putSerializable("selected", adapter.selected);
        return state;
    }

    public void restoreState(Parcelable state) {
        adapter.selected = (WordItem) ((Bundle) state).getSerializable("selected");
        onRestoreInstanceState(((Bundle) state).getParcelable("list"));
    }

    /** The position of the selected word in its list; -1 when none is selected. */
    public int getSelection() {
        return adapter.selected == null ? -1 : adapter.selected.getPosition();
    }

    /** The buttons that step to the selected word's neighbours. */
    public void setNavigationButtons(View buttons) {
        navigationButtons = buttons;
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
