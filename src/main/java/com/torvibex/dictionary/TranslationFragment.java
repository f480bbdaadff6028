package com.torvibex.dictionary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evrivo.branding.BrandingConfig;
import com.evrivo.core.DictionaryManager;
import com.evrivo.core.WordItem;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.AppUtils;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.flashcard.FlashcardSession;
import com.evrivo.translation.NavigationListener;
import com.evrivo.translation.TranslationWebController;
import com.evrivo.widget.WebView;
import com.torvibex.ActionBarActivity;

/**
 * Shows the article of a word (argument "word") in a WebView, with the back and forward, flash
 * card and share items of the menu
 */
public class TranslationFragment extends Fragment implements NavigationListener {
    /** the manager that builds the articles */
    DictionaryManager manager;
    /** the page */
    WebView webView;
    /** the page's controller */
    ArticleView article;
    /** the arguments of the word shown */
    Bundle extras = new Bundle();

    int getLayoutId() {
        return R.layout.translation_view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(getLayoutId(), container, false);
        webView = view.findViewById(R.id.translation_web_view);
        manager = LaunchApplication.getInstance().getDictionaryManager();
        article = new ArticleView(this, (ActionBarActivity) getActivity(), manager, webView);
        article.initWebView();
        article.setNavigationListener(this);
        manager.setCurrentTranslation(article);
        if (getArguments() != null) {
            showTranslation(getArguments());
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        manager.setCurrentTranslation(article);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (manager.getCurrentTranslation() == article) {
            manager.setCurrentTranslation(null);
        }
    }

    /**
     * Shows the word of the arguments and records it for back and forward.
     */
    public void showTranslation(Bundle args) {
        extras = args;
        WordItem item = (WordItem) args.getSerializable("word");
        article.navigator.add(item);
        onNavigationChanged();
        manager.loadWordTranslation(item, article);
    }

    /** Shows nothing and forgets the words shown. */
    public void clear() {
        article.resetNavigator();
        TranslationWebController.clearTranslation(webView);
        onNavigationChanged();
    }

    /** A swipe over the page; the plain view does not move on. */
    void onSwipe(boolean forward, float x) {
    }

    @Override
    public void onNavigationChanged() {
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.back_forward, menu);
        inflater.inflate(R.menu.translation, menu);
        menu.findItem(R.id.share).setVisible(BrandingConfig.getInstance().showsShareButton());
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.translation_go_back).setEnabled(article.hasPreviousItem());
        menu.findItem(R.id.translation_go_fwd).setEnabled(article.hasNextItem());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        WordItem item = article.getWordItem();
        if (menuItem.getItemId() == R.id.translation_go_back) {
            article.goToPreviousItem();
        } else if (menuItem.getItemId() == R.id.translation_go_fwd) {
            article.goToNextItem();
        } else if (menuItem.getItemId() == R.id.translation_add_flashcard && item != null) {
            // Flash cards come with the full version: unpaid, the user is asked to buy it.
            if (manager.getFlashcards() == FlashcardSession.NONE) {
                Toast.makeText(getActivity(), AppUtils.getString("demo_head_buy_no_price"), Toast.LENGTH_SHORT).show();
            } else {
                WordOpener.openWord(item.copy(), manager.getDictionary());
            }
        } else if (menuItem.getItemId() == R.id.share && item != null) {
            manager.showDialog(getActivity(), item.getWord(), item.getWord() + " \u2014 " + item.getTranslation());
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }
}
