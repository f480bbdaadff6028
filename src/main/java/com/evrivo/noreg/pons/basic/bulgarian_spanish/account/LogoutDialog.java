/*
 * Builds the logout confirmation dialog. It loads the currently saved user through a new
 * AccountStore, shows a message naming that user, and wires the Yes and No buttons. The same store
 * is handed to LogoutConfirmListener, so the logout clears the user loaded here.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.account;

import android.app.Dialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvibex.ActionBarActivity;
import com.torvibex.component.service.model.UserAccount;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;

/**
 * Диалог выхода пользователя.
 */
public final class LogoutDialog extends Dialog {

    public LogoutDialog(final ActionBarActivity activity) {

        super(activity, R.style.ContainerDialogTheme);

        setCancelable(true);
        setCanceledOnTouchOutside(false);

        final AccountStore store = new AccountStore(activity.getApplicationContext());

        // Извлечение текущего пользователя
        // из хранилища приложения.
        final UserAccount session = UserAccount.load(store);

        LayoutInflater inflater = LayoutInflater.from(activity);

        final View view = inflater.inflate(R.layout.ivs_logout, null);

        // %username% becomes the login in bold and %linebreaks% becomes two HTML breaks, both
        // rendered by Html.fromHtml below.
        final String message =
                activity.getString(R.string.ivs_logout_message)
                        .replace("%username%", "<b>" + session.getLogin() + "</b>")
                        .replaceAll("%linebreaks%", "<br/><br/>");

        ((TextView) view.findViewById(R.id.message)).setText(Html.fromHtml(message));

        view.findViewById(R.id.no).setOnClickListener(new LogoutCancelListener(this));
        view.findViewById(R.id.yes).setOnClickListener(new LogoutConfirmListener(this, activity, store));

        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final boolean onSearchRequested() {
        // Returning false ignores the search key while the dialog is open.
        return false;
    }
}
