/*
 * Sets the first solution cell to the win state, with no connector, since no earlier cell leads
 * into it.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.snake;

import android.widget.TextView;

/**
 * Shows the first cell of the solution's path
 */
final class ShowFirstCellTask implements Runnable {
    private final TextView cell;

    ShowFirstCellTask(SnakeFragment fragment, TextView cell) {
        this.cell = cell;
    }

    @Override
    public void run() {
        SnakeFragment.setCellState(cell, CellState.CELL_WIN);
    }
}
