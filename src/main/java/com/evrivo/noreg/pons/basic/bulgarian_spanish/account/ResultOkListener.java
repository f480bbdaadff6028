/*
 * OK button of the result dialog; it dismisses rather than cancels, so only the dismiss listener
 * runs the callback.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.account;

import android.view.View;

final class ResultOkListener implements View.OnClickListener {

    private final ResultDialog dialog;

//<editor-fold desc="Конструкторы" defaultstate="collapsed">

    ResultOkListener(ResultDialog dialog) {
        this.dialog = dialog;
    }

//</editor-fold>

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
