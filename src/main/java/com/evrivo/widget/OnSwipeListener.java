package com.evrivo.widget;

/**
 * Told of a swipe over a view: forward to the next item, or back to the previous one, from x
 */
public interface OnSwipeListener {

    void onSwipe(boolean forward, float x);
}
