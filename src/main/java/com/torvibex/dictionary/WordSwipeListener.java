/*
 * Shows a neighbouring word on a swipe: forward shows the next word, backward shows the previous
 * one. For words opened from history the neighbours come from the history, otherwise from the
 * dictionary. The found word is then shown and animated, selected in the list, and its translation
 * is opened with any "flags" bundle carried over.
 */
package com.torvibex.dictionary;

import android.os.Bundle;
import android.util.Pair;

import com.evrivo.branding.BrandConfig;
import com.evrivo.core.DictionaryUtils;
import com.evrivo.core.ManagerListener;
import com.evrivo.core.SearchState;
import com.evrivo.core.WordItem;
import com.evrivo.widget.OnSwipeListener;

/**
 * Swipe listener which opens the next or the previous word
 */
public final class WordSwipeListener implements OnSwipeListener {
    /** the fragment */
    final TranslationSwipeFragment fragment;

    public WordSwipeListener(TranslationSwipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSwipe(boolean forward, float x) {
        // A swipe is dropped while the fragment is not ready, while an earlier swipe animation is
        // still running, or when the branding turns swiping off.
        if (!fragment.isReady() || fragment.swipeAnimator.isRunning() ||
                !BrandConfig.getInstance().isSwipeEnabled()) {
            // restricted
            return;
        }

        WordItem item = fragment.article.getWordItem();

        if (!item.isServiceEntry() && !item.isTemporary() && item.getStats().canNavigate()) {
            WordItem next = null;
            // first: the previous word, second: the next word
            Pair neighbours;
            if (item.getStats().isFromHistory()) {
                neighbours = TranslationSwipeFragment.historyNeighbours(fragment, item);
                // A null from historyNeighbours falls back to the history's own neighbour pair.
                if (neighbours == null) {
                    neighbours = fragment.manager.getHistory().getNeighbours();
                }
            } else {
                neighbours = fragment.manager.getDictionary().getNeighbours(item);
            }
            if (neighbours != null) {
                next = (WordItem) (forward ? neighbours.second : neighbours.first);
            }

            if (next != null) {
                TranslationSwipeFragment.showSwipedWord(fragment, next);

                fragment.swipeAnimator.start(forward, x);

                // The next word gets a SearchState built from the current word's stats, which a
                // later swipe reads through canNavigate and isFromHistory.
                next.setStats(new SearchState(item.getStats()));
                ManagerListener listener = fragment.manager.getListener();
                if (listener != null) {
                    // select the item in list
                    listener.selectWord(next);
                }
                Bundle flags = new Bundle();
                if (fragment.extras.containsKey("flags")) {
                    flags.putBundle("flags", fragment.extras.getBundle("flags"));
                }
                fragment.showTranslation(DictionaryUtils.buildArguments(next, flags));
            }
        }
    }
}
