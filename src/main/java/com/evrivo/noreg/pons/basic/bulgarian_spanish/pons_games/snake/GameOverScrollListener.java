/*
 * Drives the scroll arrows for the laid-out solution, taking the content width as the rightmost
 * edge of the answer cells instead of the board's width.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.snake;

import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * The arrows for the laid-out solution: they follow its longest word
 */
final class GameOverScrollListener extends BoardScrollListener {

    GameOverScrollListener(SnakeFragment fragment, HorizontalScrollView scrollView) {
        super(fragment, scrollView);
    }

    @Override
    public void onScrollChanged() {
        // Stays zero when there are no answer cells.
        int right = 0;
        for (View cell : fragment.answerCells) {
            right = Math.max(right, cell.getRight());
        }
        showArrows(right);
    }
}
