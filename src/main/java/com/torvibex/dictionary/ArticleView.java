package com.torvibex.dictionary;

import android.view.View;
import android.widget.Toast;

import com.evrivo.core.DictionaryManager;
import com.evrivo.core.WordItem;
import com.evrivo.translation.ActionListener;
import com.evrivo.translation.TranslationWebController;
import com.evrivo.widget.WebView;
import com.torvibex.ActionBarActivity;

import org.json.JSONObject;

/**
 * The article page of a translation fragment: shows the pages the manager builds, titled by their
 * word, and hands swipes to the fragment
 */
final class ArticleView extends TranslationWebController {
    /** the fragment shown in */
    private final TranslationFragment fragment;
    /** a page is shown */
    private boolean loaded;

    ArticleView(TranslationFragment fragment, ActionBarActivity activity, DictionaryManager manager, WebView webView) {
        super(activity, manager, webView);
        this.fragment = fragment;
    }

    /** The word shown. */
    WordItem getWordItem() {
        return getCurrentItem();
    }

    @Override
    public View getView() {
        return webView;
    }

    @Override
    public void openDictionary(int dictionaryId, String word) {
        manager().translate(word, String.valueOf(dictionaryId), createHistoryState());
    }

    private DictionaryManager manager() {
        return fragment.manager;
    }

    /** A word whose page is on its way: its title. */
    @Override
    public void showWord(WordItem item) {
        activity.setTitle(item.getWord());
    }

    @Override
    public void showTranslation(WordItem item, String word, String html, ActionListener listener) {
        setCurrentItem(item);
        showSearchResult(html, listener);
    }

    @Override
    public void showSearchResult(String html, ActionListener listener) {
        loaded = true;
        loadHtml(html);
        if (getCurrentItem() != null) {
            activity.setTitle(getCurrentItem().getWord());
        }
    }

    @Override
    public void showMessage(int code, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onSwipe(boolean forward) {
        fragment.onSwipe(forward, 0);
    }

    /** Builds the page of the word anew. */
    @Override
    public void refresh() {
        manager().loadWordTranslation(getCurrentItem(), this);
    }

    @Override
    public boolean hasContent() {
        return loaded;
    }

    /** The articles of this app have no switch blocks to report. */
    @Override
    public void onSwitchBlockInfo(JSONObject json) {
    }
}
