package com.torvibex.dictionary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.evrivo.branding.BrandingConfig;
import com.evrivo.core.Dictionary;
import com.evrivo.core.WordItem;
import com.evrivo.core.list.ItemListAdapter;
import com.evrivo.core.list.WordListMode;
import com.evrivo.data.ColumnType;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The words part of a dictionary whose words stand in sections: a search field, the sections
 * with each opened section's words under it, and a switch that keeps one section open at a time
 */
public class WordsFragmentCald extends WordsFragment {
    /** the column searched */
    ColumnType searchType = ColumnType.HEADWORD;
    /** on: one section open at a time */
    CompoundButton modeSwitch;
    private EditText searchField;
    /** the list shown: the pair's source language's */
    private int listId;
    /** the open sections, by their index in the list */
    private final Set<Integer> openSections = new HashSet<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.words_view_cald, container, false);
        listId = sourceListId();
        wordList = root.findViewById(R.id.word_list);
        listController = wordList;
        ItemListAdapter adapter = new ItemListAdapter(hostActivity, manager(), null);
        adapter.itemClickListener = new CaldItemClickListener(this);
        adapter.decorator = item -> new HeadwordDecorator(this,
                BrandingConfig.getInstance().getTitle(item, null, null)).decorateItem(item);
        wordList.setItemAdapter(adapter);
        modeSwitch = root.findViewById(R.id.mode_switch);
        modeSwitch.setOnClickListener(new ToggleClickListener(this));
        searchField = findSearchField(root, this::refresh);
        refresh();
        return root;
    }

    /**
     * Without a text: the sections, each open one's words under it. With one: the words that
     * begin with it; when none does, the words nearest in spelling (a spelling search).
     */
    @Override
    public void refresh() {
        Dictionary dictionary = manager().getCachedDictionary();
        dictionary.selectList(listId);
        dictionary.clearPath();
        String text = searchField.getText().toString();
        WordListMode mode = (WordListMode) listController.getMode();
        mode.searchMode = null;
        List<Integer> rows = new ArrayList<>();
        if (text.isEmpty()) {
            for (int row : dictionary.getFolderWords()) {
                rows.add(row);
                if (openSections.contains(row)) {
                    dictionary.enterFolder(row);
                    rows.addAll(dictionary.getFolderWords());
                    dictionary.clearPath();
                }
            }
        } else {
            mode.searchMode = dictionary.findWords(text, rows);
        }
        showRows(listId, rows);
    }

    /** Opens a section: its words show under it. */
    void openSection(WordItem section) {
        section.setExpanded(true);
    }

    /** Opens the word's article. */
    void showWord(WordItem item, boolean fromList) {
        openWord(item);
    }

    /** Marks the word at a position of the list as selected. */
    void selectPosition(int position, boolean scroll, boolean select, boolean notify) {
        listController.select(wordList.adapter.getItem(position));
    }

    /** Shows the list anew with the section opened: the only one open unless it is expanded. */
    static void showSection(WordsFragmentCald fragment, WordItem section) {
        if (!section.isExpanded()) {
            fragment.openSections.clear();
        }
        fragment.openSections.add(section.getSourceIndex());
        fragment.refresh();
    }

    /** Closes the open sections. */
    static void closeSections(WordsFragmentCald fragment) {
        fragment.openSections.clear();
    }

    /** Shows the list anew. */
    static void refreshSections(WordsFragmentCald fragment) {
        fragment.refresh();
    }
}
