package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.snake;

import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Moves an answer cell to its place in the laid-out solution. Each params carries a place as
 * SnakeFragment computes them: the left margin in its width, the top margin in its height.
 */
final class MoveAnswerCellTask implements Runnable {
    private final TextView cell;
    private final FrameLayout.LayoutParams to;

    MoveAnswerCellTask(SnakeFragment fragment, TextView cell, FrameLayout.LayoutParams from, FrameLayout.LayoutParams to) {
        this.cell = cell;
        this.to = to;
    }

    @Override
    public void run() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cell.getLayoutParams();
        params.leftMargin = to.width;
        params.topMargin = to.height;
        cell.setLayoutParams(params);
    }
}
