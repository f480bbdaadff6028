/*
 * No button of the logout dialog; it cancels the dialog and leaves the saved user and purchases
 * untouched.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.account;

import android.view.View;

final class LogoutCancelListener implements View.OnClickListener {

    private final LogoutDialog dialog;

//<editor-fold desc="Конструкторы" defaultstate="collapsed">

    LogoutCancelListener(LogoutDialog dialog) {
        this.dialog = dialog;
    }

//</editor-fold>

    @Override
    public final void onClick(View v) {
        dialog.cancel();
    }
}
