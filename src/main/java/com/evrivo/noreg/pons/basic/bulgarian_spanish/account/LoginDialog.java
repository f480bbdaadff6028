/*
 * Builds the login dialog from an inflated layout and wires all of its input handling. One shared
 * text watcher sits on both fields, editor-action listeners route keyboard actions to the OK view,
 * and click listeners handle OK and Cancel. Each listener receives the views it needs at
 * construction. LoginTask later hides this same dialog instance and re-shows it around a login
 * attempt.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.account;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torvibex.ActionBarActivity;
import com.evrivo.branding.BrandingConfig;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.AppUtils;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.EditTextUtils;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.FeatureFlags;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;

/**
 * Диалог авторизации.
 */
public final class LoginDialog extends Dialog {

    public LoginDialog(ActionBarActivity activity) {

        super(activity, R.style.ContainerDialogTheme);

        setCancelable(true);
        // Back cancels the dialog; a touch outside it does not.
        setCanceledOnTouchOutside(false);

        LayoutInflater inflater = LayoutInflater.from(activity);

        // Both layouts must provide the ids looked up below (message, login, password, ok, cancel
        // and the two error views), because the listeners find those views by id.
        final View view =
                inflater.inflate(FeatureFlags.useLandscapeLayout() ? R.layout.ivs_login_land : R.layout.ivs_login, null);

        final String message = activity.getString(R.string.ivs_login_message);
        TextView messageView = (TextView) view.findViewById(R.id.message);
        // The %ivs_my% placeholder in the resource text is replaced with the branding's account
        // title.
        messageView.setText(message.replace("%ivs_my%", BrandingConfig.getInstance().getMyAccountTitle(activity)));

        final EditText loginField = (EditText) view.findViewById(R.id.login);
        EditTextUtils.applyStyle(loginField, AppUtils.getInputStyle(activity));

        final EditText passwordField = (EditText) view.findViewById(R.id.password);
        EditTextUtils.applyStyle(passwordField, AppUtils.getInputStyle(activity));

        final View okView = view.findViewById(R.id.ok);

        LoginTextWatcher watcher = new LoginTextWatcher(this, loginField, view, passwordField);

        loginField.addTextChangedListener(watcher);
        loginField.setOnEditorActionListener(new LoginEnterListener(this, loginField, okView));

        passwordField.addTextChangedListener(watcher);
        passwordField.setOnEditorActionListener(new PasswordEnterListener(this, okView));

        okView.setOnClickListener(new LoginClickListener(this, loginField, passwordField, activity, view));
        view.findViewById(R.id.cancel).setOnClickListener(new LoginCancelListener(this));

        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final boolean onSearchRequested() {
        // Returning false ignores the search key while the dialog is shown.
        return false;
    }
}
