package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.snake;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;

/**
 * Shows the arrows goLeft and goRight while the board reaches past that side of its scroll view
 */
class BoardScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final SnakeFragment fragment;
    private final HorizontalScrollView scrollView;

    BoardScrollListener(SnakeFragment fragment, HorizontalScrollView scrollView) {
        this.fragment = fragment;
        this.scrollView = scrollView;
    }

    @Override
    public void onScrollChanged() {
        showArrows(fragment.gameLayout.getWidth());
    }

    /** Shows the arrows for content of the given width. */
    final void showArrows(int width) {
        int x = scrollView.getScrollX();
        SnakeFragment.findViewIn(fragment, R.id.goLeft).setVisibility(x > 0 ? View.VISIBLE : View.INVISIBLE);
        SnakeFragment.findViewIn(fragment, R.id.goRight).setVisibility(
                x + scrollView.getWidth() < width ? View.VISIBLE : View.INVISIBLE);
    }
}
