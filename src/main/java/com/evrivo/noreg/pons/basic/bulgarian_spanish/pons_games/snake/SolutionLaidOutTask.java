package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.snake;

/**
 * Once the solution is laid out: the connectors go and the other cells fade out
 */
final class SolutionLaidOutTask implements Runnable {
    private final SnakeFragment fragment;

    SolutionLaidOutTask(SnakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hideConnectors();
        SnakeFragment.fadeOutOtherCells(fragment);
    }
}
