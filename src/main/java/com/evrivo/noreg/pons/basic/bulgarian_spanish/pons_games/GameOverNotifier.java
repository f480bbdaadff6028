package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games;

import android.app.Activity;

/**
 * Tells the host that a round ended by giving up: its options menu is built again
 */
public class GameOverNotifier {
    private final Activity activity;

    public GameOverNotifier(Activity activity) {
        this.activity = activity;
    }

    public void notifyGameOver() {
        activity.invalidateOptionsMenu();
    }
}
