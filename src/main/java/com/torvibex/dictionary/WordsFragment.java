package com.torvibex.dictionary;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.evrivo.branding.BrandingConfig;
import com.evrivo.core.WordItem;
import com.evrivo.core.list.WordListView;
import com.evrivo.core.storage.FavoritesStore;
import com.evrivo.core.storage.HistoryStore;

/**
 * The words part of the words screen: the search and the word list
 */
public class WordsFragment extends Fragment {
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
    protected void refresh() {
        wordList.adapter.notifyDataSetChanged();
    }

    static void access$2900(WordsFragment fragment) {
        fragment.refresh();
    }
}
