/*
 * Cancel button of the login dialog; it calls cancel rather than dismiss, so the dialog closes
 * through the same cancel path as the back key.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.account;

import android.view.View;

final class LoginCancelListener implements View.OnClickListener {

    private final LoginDialog dialog;

//<editor-fold desc="Конструкторы" defaultstate="collapsed">

    LoginCancelListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

//</editor-fold>

    @Override
    public final void onClick(View v) {
        dialog.cancel();
    }
}
