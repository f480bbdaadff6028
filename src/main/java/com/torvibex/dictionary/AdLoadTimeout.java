package com.torvibex.dictionary;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.AccountDataLoader;

/**
 * Timeout at the end of the wait period for the account data
 *
 */
final class AdLoadTimeout implements Runnable {
    /** The controller */
    final InterstitialController controller;

    /** Create the timeout object with access to the loader */
    AdLoadTimeout(InterstitialController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Gives up only if the data has not arrived: unregisters, cancels the load and clears
        // adPending so a later onResume finishes loading.
        if (!controller.adLoaded) {
            // stop waiting for the data
            AccountDataLoader.getInstance().removeListener(controller);
            AccountDataLoader.getInstance().cancel();
            controller.adPending = false;
        }

        // If not resumed yet, finishing is left to onResume.
        if (controller.resumed) {
            controller.finishLoading();
        }
    }
}
