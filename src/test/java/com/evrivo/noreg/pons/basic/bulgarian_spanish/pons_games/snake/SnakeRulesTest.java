package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.snake;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.GameLayout;
import com.torvibex.license.LicenseTestHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the snake game rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class SnakeRulesTest {

    @Before
    public void behindTheCheck() {
        LicenseTestHelper.allow();
    }

    @Test
    public void theBoardTakesTheTouchesOnceTheGameIsOver() {
        GameLayout board = new GameLayout(RuntimeEnvironment.getApplication(), null);
        View cell = new View(RuntimeEnvironment.getApplication());
        board.addView(cell, new FrameLayout.LayoutParams(100, 100));
        board.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        board.layout(0, 0, 100, 100);
        int[] touches = {0};
        cell.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_DOWN && ++touches[0] > 0);

        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        assertEquals(1, touches[0]);
        board.gameOver = true;
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        assertEquals(1, touches[0]);
    }
}
