/*
 * Contract for a view that shows a dictionary: exposes it, takes touch events and refreshes.
 */
package com.evrivo.core;

import android.view.MotionEvent;

public interface DictionaryView {

    public Dictionary getDictionary();
    public void handleTouch(MotionEvent event);
    public void refresh();

}
