package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.game_settings;

/**
 * How the vocabulary screen was left
 */
final class ResultCode {
    /** by the back key or the up button */
    static final int BACK = 1;

    private ResultCode() {
    }
}
