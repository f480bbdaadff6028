package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.game_settings;

/**
 * How a row of the vocabulary screen is painted: not chosen, chosen, or partly chosen below it
 */
final class CellStatus {
    static final int UNCHECKED = 0;
    static final int CHECKED = 1;
    static final int PARTIAL = 2;
    static final int NONE = 3;

    private CellStatus() {
    }
}
