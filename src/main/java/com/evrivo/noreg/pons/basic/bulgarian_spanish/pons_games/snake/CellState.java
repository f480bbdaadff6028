package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.snake;

/**
 * The look of a cell or connector: the level of its level-list background
 */
enum CellState {
    CELL_UNSELECTED(0), CELL_SELECTED(1), CELL_WIN(2), CELL_FAILED(3);

    private final int level;

    CellState(int level) {
        this.level = level;
    }

    int getLevel() {
        return level;
    }
}
