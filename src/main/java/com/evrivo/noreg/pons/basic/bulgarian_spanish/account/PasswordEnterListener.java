/*
 * Handles the keyboard's Done action in the password field by clicking OK, so it goes through the
 * same checks as the button. It returns true only for Done when the click reached a listener, and
 * other actions keep their default handling.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.account;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class PasswordEnterListener implements TextView.OnEditorActionListener {

    private final LoginDialog dialog;

    private final View okView;

//<editor-fold desc="Конструкторы" defaultstate="collapsed">

    PasswordEnterListener(LoginDialog dialog, View okView) {
        this.dialog = dialog;
        this.okView = okView;
    }

//</editor-fold>

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        return actionId == EditorInfo.IME_ACTION_DONE
                && okView.performClick();
    }
}
