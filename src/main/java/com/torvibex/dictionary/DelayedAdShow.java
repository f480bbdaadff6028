package com.torvibex.dictionary;

/**
 * Finish the loading after some delay
 *
 */
final class DelayedAdShow implements Runnable {
    /** The controller */
    final InterstitialController controller;

    /**
     * init the delayed runnable
     * @param controller the controller
     */
    DelayedAdShow(InterstitialController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Finishes unconditionally; posted only from onResume when no account data was requested.
        controller.finishLoading();
    }
}
