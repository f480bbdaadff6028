package com.torvibex.dictionary;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Slides a page in from the side a swipe came from
 */
final class SwipeAnimator {
    /** the page */
    private final View view;
    /** the slide running, null before the first */
    private ObjectAnimator animator;

    SwipeAnimator(View view) {
        this.view = view;
    }

    boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    /** Slides the page in from the right (forward) or the left, starting x pixels in. */
    void start(boolean forward, float x) {
        float from = (view.getWidth() - x) * (forward ? 1 : -1);
        animator = ObjectAnimator.ofFloat(view, "translationX", from, 0f).setDuration(300);
        animator.start();
    }
}
