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

    public WordSwipeListener(TranslationSwipeFragment frag) {
        fragment = frag;
    }

    @Override
    public final void onSwipe(boolean forward, float x) {
        // Swipes are ignored until the fragment is ready, while a swipe animation is still
        // running, or when the brand config disables swiping.
        if (!fragment.isReady() || fragment.swipeAnimator.isRunning() ||
                !BrandConfig.getInstance().isSwipeEnabled()) {
            // restricted
            return;
        }

        WordItem wi = fragment.article.getWordItem();

        // Service entries and temporary items never navigate; only regular words whose stats allow
        // it react to a swipe.
        if (!wi.isServiceEntry() && !wi.isTemporary() && wi.getStats().canNavigate()) {
            WordItem next = null;
            // first: the previous word, second: the next word
            Pair locs;
            // Words opened from history step through history neighbours; the fragment's own lookup
            // is tried first and the history list is used when it returns null.
            if (wi.getStats().isFromHistory()) {
                locs = TranslationSwipeFragment.historyNeighbours(fragment, wi);
                if (locs == null) {
                    locs = fragment.manager.getHistory().getNeighbours();
                }
            } else {
                locs = fragment.manager.getDictionary().getNeighbours(wi);
            }
            if (locs != null) {
                // first is the previous word and second the next, so a forward swipe takes second;
                // a null pair means no move.
                next = (WordItem) (forward ? locs.second : locs.first);
            }

            if (next != null) {
                TranslationSwipeFragment.showSwipedWord(fragment, next);

                fragment.swipeAnimator.start(forward, x);

                // The next word inherits the search state of the current one.
                next.setStats(new SearchState(wi.getStats()));
                ManagerListener currentWeakRefToDict = fragment.manager.getListener();
                if (currentWeakRefToDict != null) {
                    // select the item in list
                    currentWeakRefToDict.selectWord(next);
                }
                Bundle flagBundle = new Bundle();
                // Only the "flags" bundle of the current extras is carried to the next
                // translation.
                if (fragment.extras.containsKey("flags")) {
                    flagBundle.putBundle("flags", fragment.extras.getBundle("flags"));
                }
                fragment.showTranslation(DictionaryUtils.buildArguments(next, flagBundle));
            }
        }
    }
}
