package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The game board: its cells are placed through their margins. Once the round is over the board
 * takes the touches, so its cells get none.
 */
public class GameLayout extends FrameLayout {
    /** true once the round is over */
    public boolean gameOver;

    public GameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return gameOver || super.onInterceptTouchEvent(event);
    }
}
