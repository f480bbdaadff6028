/*
 * Handles the keyboard's Next action in the login field. When the trimmed login is empty, it
 * clicks OK so the login error appears and returns true. Otherwise it returns false, so the
 * default Next handling moves focus on. Because of short-circuiting, the click happens only in the
 * empty case.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.account;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

final class LoginEnterListener implements TextView.OnEditorActionListener {

    private final LoginDialog dialog;

    private final EditText loginField;

    private final View okView;

//<editor-fold desc="Конструкторы" defaultstate="collapsed">

    LoginEnterListener(LoginDialog dialog, EditText loginField, View okView) {
        this.dialog = dialog;
        this.loginField = loginField;
        this.okView = okView;
    }

//</editor-fold>

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        return actionId == EditorInfo.IME_ACTION_NEXT
                && loginField.getText().toString().trim().length() == 0
                && okView.performClick();
    }
}
