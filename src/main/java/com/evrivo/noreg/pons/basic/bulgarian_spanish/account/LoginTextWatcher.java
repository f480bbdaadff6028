/*
 * One watcher shared by the login and password fields. After any edit in either field, it
 * re-checks both fields and hides the error marker of each one that is now non-empty. It never
 * shows a marker; LoginClickListener does that.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;

final class LoginTextWatcher implements TextWatcher {

    private final LoginDialog dialog;

    private final EditText loginField;

    private final View view;

    private final EditText passwordField;

//<editor-fold desc="Конструкторы" defaultstate="collapsed">

    LoginTextWatcher(LoginDialog dialog, EditText loginField, View view, EditText passwordField) {
        this.dialog = dialog;
        this.loginField = loginField;
        this.view = view;
        this.passwordField = passwordField;
    }

//</editor-fold>

    @Override
    public final void afterTextChanged(Editable s) {

        // The login is trimmed as in LoginClickListener, so typing only spaces leaves the login
        // error visible.
        if (loginField.getText().toString().trim().length() > 0) {
            view.findViewById(R.id.login_error).setVisibility(View.GONE);
        }

        if (passwordField.getText().toString().length() > 0) {
            view.findViewById(R.id.password_error).setVisibility(View.GONE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
