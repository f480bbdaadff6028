/*
 * Starts a new round through the fragment's activity, which must be a GameActivity, or the cast
 * throws.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.snake;

import android.view.View;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.GameActivity;

/**
 * The restart button: a new round
 */
final class RestartClickListener implements View.OnClickListener {
    private final SnakeFragment fragment;

    RestartClickListener(SnakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((GameActivity) fragment.getActivity()).newRound();
    }
}
