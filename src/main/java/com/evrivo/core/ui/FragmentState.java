package com.evrivo.core.ui;

/**
 * The state of the words part of a screen: what it shows
 */
public class FragmentState {
    private final FragmentMode mode;

    public FragmentState(FragmentMode mode) {
        this.mode = mode;
    }

    public FragmentMode getMode() {
        return mode;
    }
}
