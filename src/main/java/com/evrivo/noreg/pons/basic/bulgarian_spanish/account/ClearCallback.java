/*
 * Result-dialog callback that, when the dialog closes, replaces the account's product list with a
 * new empty list; LoginTask uses it after a login that found no purchased products.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.account;

import java.util.LinkedList;

final class ClearCallback implements ResultCallback {

    private final LoginTask task;

//<editor-fold desc="Конструкторы" defaultstate="collapsed">

    ClearCallback(LoginTask task) {
        this.task = task;
    }

//</editor-fold>

    @Override
    public final void onResult(ResultDialog dialog) {
        LinkedList list = new LinkedList();
        AccountService.replaceProducts(list);
    }
}
