package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.snake;

import android.view.View;

/**
 * Once the solution is shown: the restart button comes up
 */
final class SolutionFinishedTask implements Runnable {
    private final SnakeFragment fragment;

    SolutionFinishedTask(SnakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.restartButton.setVisibility(View.VISIBLE);
        fragment.restartButton.setEnabled(true);
    }
}
