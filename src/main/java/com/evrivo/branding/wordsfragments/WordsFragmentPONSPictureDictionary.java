package com.evrivo.branding.wordsfragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.LayoutInflaterCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.evrivo.core.Dictionary;
import com.evrivo.core.WordItem;
import com.evrivo.core.ui.ItemSelectionListener;
import com.evrivo.core.ui.SelectableItem;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.torvibex.dictionary.WordsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The words part of a picture dictionary: a grid of the words, each with its picture; a tap on a
 * cell opens its word and marks the cell
 */
public class WordsFragmentPONSPictureDictionary extends WordsFragment {
    /** the words of the grid: the pair's source language's list's words, by index */
    private final List<Integer> words = new ArrayList<>();
    private Dictionary dictionary;
    private int listId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dictionary = manager().getCachedDictionary();
        listId = sourceListId();
        LayoutInflater grids = inflater.cloneInContext(hostActivity);
        LayoutInflaterCompat.setFactory(grids, new ViewFactoryDelegate(this, null));
        return grids.inflate(R.layout.words_view_pictures, container, false);
    }

    /** The number of the grid's columns. */
    int getGridColumns() {
        return 2;
    }

    /** The grid of the <SomeGridView> tag: a cell for each word, with its picture. */
    View createGridView(Context context, AttributeSet attrs) {
        dictionary.selectList(listId);
        words.clear();
        for (int i = 0; i < dictionary.getWordsCount(); i++) {
            if (dictionary.isArticle(i)) {
                words.add(i);
            }
        }
        final PictureGrid grid = new PictureGrid(context, attrs);
        grid.setNumColumns(getGridColumns());
        grid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return words.size();
            }

            @Override
            public WordItem getItem(int position) {
                return dictionary.getWordItem(listId, words.get(position), false);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View cell = convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.picture_cell, parent, false);
                ((TextView) cell.findViewById(R.id.word)).setText(getItem(position).getWord());
                return cell;
            }
        });
        final ItemSelectionListener listener = new ItemActionListener(this);
        grid.setOnItemClickListener((parent, view, position, id) -> listener.onItemSelected(grid, position));
        return grid;
    }

    /** Opens the word of the cell chosen. */
    void onItemSelected(SelectableItem item, int id) {
        openWord(dictionary.getWordItem(listId, words.get(id), false));
    }

    /** Nothing to show anew: the grid holds all the words. */
    @Override
    public void refresh() {
    }

    /** A grid whose chosen cell is marked */
    static final class PictureGrid extends GridView implements SelectableItem {
        PictureGrid(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void select(int id) {
            setItemChecked(id, true);
        }
    }
}
