package com.torvibex.dictionary;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.AccountDataLoader;

/**
 * Timeout at the end of the wait period for the account data
 *
 */
final class AccountDataTimeout implements Runnable {
    /** The controller */
    final InterstitialController controller;

    /** Create the timeout object with access to the loader */
    AccountDataTimeout(InterstitialController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Gives up only if the data has not arrived: unregisters, cancels the load and clears
        // accountDataPending so a later onResume finishes loading.
        if (!controller.accountDataLoaded) {
            // stop waiting for the data
            AccountDataLoader.getInstance().removeListener(controller);
            AccountDataLoader.getInstance().cancel();
            controller.accountDataPending = false;
        }

        // If the image is not drawn yet, finishing is left to onResume.
        if (controller.imageDrawn) {
            controller.finishLoading();
        }
    }
}
