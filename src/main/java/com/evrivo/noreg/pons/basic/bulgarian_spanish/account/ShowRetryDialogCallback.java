/*
 * Callback for the unexpected-error result dialog; when that dialog closes, it re-shows the login
 * task's login dialog, as ShowLoginDialogCallback does.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.account;

final class ShowRetryDialogCallback implements ResultCallback {
    /**
     * Фоновая задача входа пользователя.
     */
    private final LoginTask task;

//<editor-fold desc="Конструкторы" defaultstate="collapsed">

    ShowRetryDialogCallback(LoginTask task) {
        this.task = task;
    }

//</editor-fold>

    @Override
    public final void onResult(ResultDialog dialog) {
        task.dialog.show();
    }
}
