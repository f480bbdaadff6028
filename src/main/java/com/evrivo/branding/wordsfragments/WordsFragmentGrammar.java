package com.evrivo.branding.wordsfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evrivo.core.Dictionary;
import com.evrivo.core.WordItem;
import com.evrivo.core.list.ItemListAdapter;
import com.evrivo.core.ui.FragmentMode;
import com.evrivo.core.ui.FragmentState;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.torvibex.dictionary.WordsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The words part of a grammar book: a search field and the book's contents; a search lists its
 * results, and once one of them is open, a touch on the field lists them again
 */
public class WordsFragmentGrammar extends WordsFragment {
    /** what the fragment shows: the results of a search, or an article; null before either */
    public final AtomicReference<FragmentState> stateHolder = new AtomicReference<>();
    public EditText searchField;
    /** the list shown: the pair's source language's */
    private int listId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.words_view_grammar, container, false);
        listId = sourceListId();
        wordList = root.findViewById(R.id.word_list);
        listController = wordList;
        ItemListAdapter adapter = new ItemListAdapter(hostActivity, manager(), null);
        adapter.itemClickListener = (rows, position) -> showArticle(rows.getItem(position));
        wordList.setItemAdapter(adapter);
        searchField = findSearchField(root, () -> startSearch(searchField.getText()));
        searchField.setOnTouchListener(createTouchListener());
        refresh();
        return root;
    }

    /** Hears the touches on the search field. */
    View.OnTouchListener createTouchListener() {
        return new GrammarTouchListener(this);
    }

    /**
     * Lists the words that begin with the text (or the nearest in spelling), the book's contents
     * without a text: the SEARCH mode.
     */
    public void startSearch(CharSequence text) {
        Dictionary dictionary = manager().getCachedDictionary();
        dictionary.selectList(listId);
        dictionary.clearPath();
        List<Integer> rows = new ArrayList<>();
        if (text.length() == 0) {
            rows.addAll(dictionary.getFolderWords());
        } else {
            dictionary.findWords(text.toString(), rows);
        }
        stateHolder.set(new FragmentState(FragmentMode.SEARCH));
        showRows(listId, rows);
    }

    /** Opens the word's article, the list back at the book's contents: the ARTICLE mode. A topic lists its words. */
    void showArticle(WordItem item) {
        if (item.isSection()) {
            Dictionary dictionary = manager().getCachedDictionary();
            dictionary.enterFolder(item.getSourceIndex());
            showRows(listId, dictionary.getFolderWords());
            return;
        }
        openWord(item);
        stateHolder.set(new FragmentState(FragmentMode.ARTICLE));
        refresh();
    }

    /** Lists the book's contents: its topics. */
    @Override
    public void refresh() {
        Dictionary dictionary = manager().getCachedDictionary();
        dictionary.selectList(listId);
        dictionary.clearPath();
        showRows(listId, dictionary.getFolderWords());
    }
}
