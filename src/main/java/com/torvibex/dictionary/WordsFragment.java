package com.torvibex.dictionary;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.view.View;
import android.text.TextWatcher;
import android.text.Editable;

import com.evrivo.branding.BrandingConfig;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.core.DictionaryManager;
import com.evrivo.core.ManagerListener;
import com.evrivo.core.SearchState;
import com.evrivo.core.WordItem;
import com.evrivo.core.adapter.ItemViewHolder;
import com.evrivo.core.list.WordListView;
import com.evrivo.core.storage.FavoritesStore;
import com.evrivo.core.storage.HistoryStore;
import com.evrivo.translation.LinkTarget;

import java.util.Collections;
import java.util.List;

/**
 * The words part of the words screen: the search and the word list. It takes the manager's
 * requests (the article's links) while it is there.
 */
public class WordsFragment extends Fragment implements ManagerListener {
    /** the screen the fragment is shown in */
    public Activity hostActivity;
    /** the word list */
    public WordListView wordList;
    /** selects the words of the list: the list itself */
    public WordListView listController;
    /** hears the words being selected and opened */
    final WordListListener listener = new WordSelectionListener(this);
    /** the main thread's handler */
    final Handler handler = new Handler(Looper.getMainLooper());
    /** refreshes the list when history or favourites change */
    private DataChangeObserver observer;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        observer = new DataChangeObserver(this, handler);
        ContentResolver resolver = hostActivity.getContentResolver();
        resolver.registerContentObserver(new HistoryStore(hostActivity).contentUri, true, observer);
        resolver.registerContentObserver(new FavoritesStore(hostActivity).contentUri, true, observer);
        manager().setListener(this);
    }

    @Override
    public void onDestroy() {
        if (manager().getListener() == this) {
            manager().setListener(null);
        }
        super.onDestroy();
    }

    /** The app's dictionary manager. */
    protected static DictionaryManager manager() {
        return LaunchApplication.getInstance().getDictionaryManager();
    }

    @Override
    public void onStop() {
        hostActivity.getContentResolver().unregisterContentObserver(observer);
        super.onStop();
    }

    /** Opens the word's article, under the screen's title. */
    public void openWord(WordItem item) {
        BrandingConfig.getInstance().openWordItem(hostActivity, item, String.valueOf(hostActivity.getTitle()));
    }

    /** Shows the list anew. */
    @Override
    public void refresh() {
        wordList.adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isReady() {
        return isAdded() && wordList != null;
    }

    /** Opens the link's target word as a tap does. */
    @Override
    public void openLink(LinkTarget target) {
        openWord(target.dictId, target.entryId, false);
    }

    @Override
    public void selectWord(WordItem item) {
        listController.select(item);
    }

    /** Marks the word at a position of the list (group rows counted) as selected. */
    void selectItem(int position, boolean scroll, boolean select, boolean notify) {
        listController.select((WordItem) wordList.getAdapter().getItem(position));
    }

    /** Opens the word as a tap does; popups are off, so a popup request opens it too. */
    @Override
    public void openWord(int listId, int wordId, boolean popup) {
        openWord(manager().getCachedDictionary().getWordItem(listId, wordId, false));
    }

    /** Opens the list's word the text names, when the list has it. */
    @Override
    public void search(String word, int listId, SearchState state) {
        manager().getCachedDictionary().selectList(listId);
        WordItem item = manager().getCachedDictionary().findWord(word, -1, false, false);
        if (item.getSourceIndex() >= 0) {
            if (state != null) {
                item.setStats(state);
            }
            openFound(item, word);
        }
    }

    /** Opens the word a search by its text found. */
    void openFound(WordItem item, String text) {
        openWord(item);
    }

    /** Shows the list from the word at the position on, and selects it. */
    @Override
    public void scrollTo(int listId, int position) {
        ItemViewHolder hit = new ItemViewHolder();
        hit.listId = listId;
        hit.position = position;
        wordList.adapter.update(hit);
        selectWord(manager().getCachedDictionary().getWordItem(listId, position, false));
    }

    /** The word list of the pair's source language. */
    protected static int sourceListId() {
        return BrandingConfig.getInstance().getListId(manager().getCachedDictionary(), LaunchApplication.getCurrentLanguage());
    }

    /** Lists the rows of one list, the words at their indexes, under the list's language. */
    protected void showRows(int listId, List<Integer> rows) {
        wordList.adapter.setLists(Collections.singletonList(listId),
                Collections.singletonList(manager().getCachedDictionary().getListInfo(listId).getLanguageCode()));
        wordList.adapter.setFound(Collections.singletonMap(listId, rows));
        wordList.expandAll();
    }

    static void refreshList(WordsFragment fragment) {
        fragment.refresh();
    }

    /** The screen's search field, whose every change runs the action. */
    protected static EditText findSearchField(View root, final Runnable onChange) {
        EditText field = root.findViewById(R.id.search_field);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onChange.run();
            }
        });
        return field;
    }
}
