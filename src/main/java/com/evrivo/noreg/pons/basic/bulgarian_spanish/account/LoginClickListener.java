/*
 * Handles the OK action of the login dialog. It reads the trimmed login and the raw password, then
 * either starts a background LoginTask or shows the error marker for the first empty field. The
 * connection is checked before any task is created, so when offline only a toast appears and the
 * login dialog stays open. Error markers are only made visible here; LoginTextWatcher hides them
 * again.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.account;

import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.torvibex.ActionBarActivity;
import com.torvibex.dictionary.LaunchApplication;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.AppUtils;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;

final class LoginClickListener implements View.OnClickListener {

    private final LoginDialog dialog;

    private final EditText loginField;

    private final EditText passwordField;

    private final ActionBarActivity activity;

    private final View view;

//<editor-fold desc="Конструкторы" defaultstate="collapsed">

    LoginClickListener(LoginDialog dialog, EditText loginField, EditText passwordField, ActionBarActivity activity, View view) {
        this.dialog = dialog;
        this.loginField = loginField;
        this.passwordField = passwordField;
        this.activity = activity;
        this.view = view;
    }

//</editor-fold>

    @Override
    public final void onClick(View v) {

        // Only the login is trimmed, so a password of spaces counts as filled while a login of
        // spaces counts as empty.
        final String login = loginField.getText().toString().trim();
        final String password = passwordField.getText().toString();

        // Login is checked before password, so when both are empty only the login error is shown
        // and focus moves to the login field.
        if (login.length() > 0 && password.length() > 0) {

            // Скрываем виртуальную клавиатуру.
            AppUtils.hideKeyboard(loginField);

            AppUtils.hideKeyboard(passwordField);

            if (!AppUtils.isOnline()) {
                Toast.makeText(LaunchApplication.getInstance(), R.string.ivs_check_connection, Toast.LENGTH_SHORT).show();
            }
            else {
                // Выполняем вход.
                AsyncTask<Void, Void, ?> task = new LoginTask(dialog, activity, login, password);
                AppUtils.execute(task, new Void[0]);
            }

        } else if (login.length() == 0) {

            // Обеспечиваем видимость поля ошибки.
            loginField.requestFocus();
            view.findViewById(R.id.login_error).setVisibility(View.VISIBLE);

        } else if (password.length() == 0) {

            // Обеспечиваем видимость поля ошибки.
            passwordField.requestFocus();
            view.findViewById(R.id.password_error).setVisibility(View.VISIBLE);
        }
    }
}
