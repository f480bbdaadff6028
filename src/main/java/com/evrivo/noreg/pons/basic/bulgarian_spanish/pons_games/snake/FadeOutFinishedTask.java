package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.snake;

import android.view.View;

/**
 * Once the other cells have faded out: they stay hidden, and so do the spaces of the answer
 */
final class FadeOutFinishedTask implements Runnable {
    private final SnakeFragment fragment;

    FadeOutFinishedTask(SnakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        for (View[] row : fragment.cells) {
            for (View cell : row) {
                if (!fragment.answerCells.contains(cell)) {
                    cell.setVisibility(View.INVISIBLE);
                }
            }
        }
        SnakeFragment.hideBlankAnswerCells(fragment);
    }
}
