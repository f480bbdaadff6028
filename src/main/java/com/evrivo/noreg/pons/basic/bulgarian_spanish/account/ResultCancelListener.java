/*
 * Runs the result dialog's callback when the dialog is cancelled, then clears the callback.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.account;

import android.content.DialogInterface;

final class ResultCancelListener implements DialogInterface.OnCancelListener {

    private final ResultDialog dialog;

//<editor-fold desc="Конструкторы" defaultstate="collapsed">

    ResultCancelListener(ResultDialog dialog) {
        this.dialog = dialog;
    }

//</editor-fold>

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Cancelling a dialog also dismisses it, which fires ResultDismissListener; clearing the
        // callback here stops it from running a second time.
        if (this.dialog.callback != null) {
            this.dialog.callback.onResult(this.dialog);
            this.dialog.callback = null;
        }
    }
}
