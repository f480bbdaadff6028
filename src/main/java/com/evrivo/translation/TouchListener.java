package com.evrivo.translation;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a horizontal swipe over the article into a step to the next word (swipe to the left) or
 * the previous one (swipe to the right). Touches still reach the page.
 */
public class TouchListener implements View.OnTouchListener {

    private final TranslationWebController controller;
    /** Where the touch went down. */
    private float startX;
    private float startY;

    public TouchListener(TranslationWebController controller) {
        this.controller = controller;
    }

    /**
     * A swipe is a move wider than a quarter of the view and wider than it is high.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
            startY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - startX;
            float dy = event.getY() - startY;
            if (Math.abs(dx) > view.getWidth() / 4f && Math.abs(dx) > Math.abs(dy)) {
                controller.onSwipe(dx < 0);
            }
        }
        return false;
    }
}
