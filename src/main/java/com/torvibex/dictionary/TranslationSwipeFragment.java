package com.torvibex.dictionary;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrivo.core.WordItem;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.widget.OnSwipeListener;
import com.evrivo.widget.WebView;

/**
 * A translation fragment whose page moves on to the next or previous word by a swipe (of a finger
 * or a running head's link)
 */
public class TranslationSwipeFragment extends TranslationFragment {
    /** moves the page in after a swipe */
    SwipeAnimator swipeAnimator;
    /** takes the swipes */
    private final OnSwipeListener swipeListener = new WordSwipeListener(this);
    /** makes the word view above the page */
    private final WordViewFactory wordViewFactory = new WordViewProvider(this);
    /** a word view is shown above the page: not in this app */
    boolean wordViewEnabled;

    @Override
    int getLayoutId() {
        return R.layout.translation_swipe_view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        swipeAnimator = new SwipeAnimator(webView);
        article.enableTouch();
        if (wordViewFactory.isEnabled()) {
            wordViewFactory.createWordView((LinearLayout) view, webView);
        }
        return view;
    }

    /** Whether a swipe can move on: the page of the word shown is there. */
    boolean isReady() {
        return article != null && article.hasContent() && !article.getTranslateBusy();
    }

    @Override
    void onSwipe(boolean forward, float x) {
        swipeListener.onSwipe(forward, x);
    }

    /** The words before and after a word in the history; null when the history lacks it. */
    static Pair historyNeighbours(TranslationSwipeFragment fragment, WordItem item) {
        return fragment.manager.getHistory().getNeighbours(item);
    }

    /** A word view with the page under it. */
    static WordViewHolder createWordView(TranslationSwipeFragment fragment, LinearLayout parent, WebView webView) {
        return new WordViewHolder(parent, webView);
    }

    /** The word a swipe moves to: its title while its page is built. */
    static void showSwipedWord(TranslationSwipeFragment fragment, WordItem item) {
        fragment.article.showWord(item);
    }
}
