package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Base of the word games: a fragment that keeps its host activity, also once it is detached
 */
public abstract class GameFragment extends Fragment {
    /** the activity that hosts the game, set on attach and kept after detach */
    protected Activity gameActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        gameActivity = activity;
    }
}
