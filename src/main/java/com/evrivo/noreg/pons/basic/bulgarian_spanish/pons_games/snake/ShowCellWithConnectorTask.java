package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.snake;

import android.view.View;
import android.widget.TextView;

/**
 * Shows the next cell of the solution's path and the connector that leads to it
 */
final class ShowCellWithConnectorTask implements Runnable {
    private final TextView cell;
    private final View connector;

    ShowCellWithConnectorTask(SnakeFragment fragment, TextView cell, View connector) {
        this.cell = cell;
        this.connector = connector;
    }

    @Override
    public void run() {
        SnakeFragment.setCellState(cell, CellState.CELL_WIN);
        SnakeFragment.setCellState(connector, CellState.CELL_WIN);
    }
}
