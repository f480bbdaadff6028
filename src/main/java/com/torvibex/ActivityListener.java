package com.torvibex;

/**
 * Told by its ActionBarActivity when the activity has re-laid itself out after a configuration
 * change it takes in place
 */
public interface ActivityListener {
    void onReady();
}
