/*
 * When the login progress dialog is cancelled, stops the task with an interrupt, closes the
 * progress dialog and shows the login dialog again, which onPreExecute had dismissed.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.account;

import android.content.DialogInterface;

final class LoginProgressCancelListener implements DialogInterface.OnCancelListener {

    private final LoginTask task;

//<editor-fold desc="Конструкторы" defaultstate="collapsed">

    LoginProgressCancelListener(LoginTask task) {
        this.task = task;
    }

//</editor-fold>

    @Override
    public final void onCancel(DialogInterface dialog) {
        task.cancel(true);
        dialog.dismiss();
        task.dialog.show();
    }
}
