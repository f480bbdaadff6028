/*
 * Callback for the bad-credentials result dialog; when that dialog closes, it shows the login
 * task's login dialog again so the user can retry.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.account;

final class ShowLoginDialogCallback implements ResultCallback {

    private final LoginTask task;

//<editor-fold desc="Конструкторы" defaultstate="collapsed">

    ShowLoginDialogCallback(LoginTask task) {
        this.task = task;
    }

//</editor-fold>

    @Override
    public final void onResult(ResultDialog dialog) {
        task.dialog.show();
    }
}
