/*
 * Yes button of the logout dialog. It closes the dialog and logs the stored user out through
 * AccountService. It then overwrites the saved user with empty fields, removes the purchase of
 * each stored product and finally announces the logout.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.account;

import android.view.View;

import com.torvibex.ActionBarActivity;
import com.torvibex.component.service.model.UserAccount;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ProductStore;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;

import java.util.LinkedList;

final class LogoutConfirmListener implements View.OnClickListener {

    private final LogoutDialog dialog;

    private final ActionBarActivity activity;

    private final AccountStore store;

//<editor-fold desc="Конструкторы" defaultstate="collapsed">

    LogoutConfirmListener(LogoutDialog dialog, ActionBarActivity activity, AccountStore store) {
        this.dialog = dialog;
        this.activity = activity;
        this.store = store;
    }

//</editor-fold>

    @Override
    public final void onClick(View v) {

        dialog.dismiss();

        // The user is loaded here, before the empty account is saved below; in the other order,
        // logout would receive the cleared user.
        AccountService.logout(activity.getApplication(), store, UserAccount.load(store));

        // Сбрасываем сохранённого пользователя.
        new UserAccount(null, null).save(store);

        // Удаляем покупки.
        for (LanguagePair languagePair : (LinkedList<LanguagePair>) ProductStore.getProducts()) {
            ProductStore.removePurchase(languagePair);
        }

        // Sent only after the local user and purchases are cleared, so listeners see the
        // logged-out state.
        AccountService.notifyLoggedOut();
    }
}
