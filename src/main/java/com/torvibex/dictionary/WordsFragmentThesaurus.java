package com.torvibex.dictionary;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.evrivo.core.Dictionary;
import com.evrivo.core.WordItem;
import com.evrivo.core.list.ItemListAdapter;
import com.evrivo.core.list.ListLocation;
import com.evrivo.mode.ListMode;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.translation.LinkTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * The words part of a thesaurus: a search field and the list of folders and words; a folder
 * opens in place, headed by a row that leads back
 */
public class WordsFragmentThesaurus extends WordsFragment {
    /** HEADWORD while a search's words are listed; null while the folders are */
    ListMode listMode;
    Context context;
    /** the folders entered and the list's place in each */
    NavigationState navigationState;
    private EditText searchField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.words_view_list, container, false);
        context = hostActivity;
        wordList = root.findViewById(R.id.word_list);
        listController = wordList;
        navigationState = new NavigationState(wordList, new ListLocation(sourceListId()));
        ItemListAdapter adapter = new ItemListAdapter(hostActivity, manager(), null);
        ThesaurusItemClickListener clicks = new ThesaurusItemClickListener(this);
        adapter.itemClickListener = (rows, position) -> clicks.onItemClick(wordList,
                wordList.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, position)));
        adapter.decorator = item -> item.setWildcard(navigationState.canGoBack() && listMode == null
                && item.getSourceIndex() == navigationState.getPath().getLast());
        wordList.setItemAdapter(adapter);
        searchField = findSearchField(root, this::refresh);
        refresh();
        return root;
    }

    /**
     * Without a text: the folder entered, headed by itself as the row back, or the top. With one:
     * the words that begin with it, or the nearest in spelling.
     */
    @Override
    public void refresh() {
        Dictionary dictionary = manager().getCachedDictionary();
        int listId = navigationState.location.dictionaryId;
        dictionary.selectList(listId);
        dictionary.setPath(navigationState.getPath());
        String text = searchField.getText().toString();
        List<Integer> rows = new ArrayList<>();
        listMode = text.isEmpty() ? null : ListMode.HEADWORD;
        wordList.setSearchMode(null);
        if (listMode == null) {
            if (navigationState.canGoBack()) {
                rows.add(navigationState.getPath().getLast());
            }
            rows.addAll(dictionary.getFolderWords());
        } else {
            dictionary.clearPath();
            wordList.setSearchMode(dictionary.findWords(text, rows));
        }
        showRows(listId, rows);
    }

    /** Enters a folder, keeping the list's place; opens a word's article. */
    void openWord(WordItem item, boolean fromList) {
        if (item.isSection()) {
            navigationState.pushState(item, wordList.onSaveInstanceState());
            navigationState.appendToPath(navigationState.getPath(), item.getSourceIndex());
            refresh();
        } else {
            openWord(item);
        }
    }

    /** The row back: leaves the folder it heads, the list back at its place before. */
    void applyWildcard(WordItem item) {
        Pair<WordItem, Parcelable> left = navigationState.popState();
        navigationState.popPath();
        refresh();
        wordList.onRestoreInstanceState(left.second);
    }

    /** Opens a link's word, given the link's text. */
    @Override
    public void openLink(LinkTarget target) {
        WordItem word = manager().getCachedDictionary().getWordItem(target.dictId, target.entryId, false);
        openWord(new ThesaurusTranslationMapper(this, target).map(word), true);
    }

    /** Opens the word a search found, given the search's text. */
    @Override
    void openFound(WordItem item, String text) {
        openWord(new ThesaurusStringMapper(this, text).map(item), true);
    }

    /** Marks the item as the list's selected word. */
    static void showItem(WordsFragmentThesaurus fragment, WordItem item) {
        fragment.listController.select(item);
    }
}
