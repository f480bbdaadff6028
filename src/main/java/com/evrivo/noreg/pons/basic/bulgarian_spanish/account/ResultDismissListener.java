/*
 * Runs the result dialog's callback whenever the dialog is dismissed, including by OK; after a
 * cancel the callback is already null, so it does not run twice.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.account;

import android.content.DialogInterface;

final class ResultDismissListener implements DialogInterface.OnDismissListener {

    private final ResultDialog dialog;

//<editor-fold desc="Конструкторы" defaultstate="collapsed">

    ResultDismissListener(ResultDialog dialog) {
        this.dialog = dialog;
    }

//</editor-fold>

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (this.dialog.callback != null) {
            this.dialog.callback.onResult(this.dialog);
        }
    }
}
