/*
 * Runs one login attempt started from the login dialog. onPreExecute must run first: it creates
 * the AccountStore that doInBackground uses and shows a progress dialog, then hides the login
 * dialog. The background step waits briefly and calls the service client. onPostExecute maps the
 * response code to a result dialog, a toast or navigation. The package-visible activity and dialog
 * fields are read by the result callbacks, which use them to navigate or to re-show the login
 * dialog after a result dialog closes.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.account;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.Toast;

import com.torvibex.ActionBarActivity;
import com.torvibex.component.service.ServiceClient;
import com.torvibex.component.service.model.LoginResult;
import com.torvibex.component.service.model.Platform;
import com.evrivo.branding.BrandingConfig;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ActivityType;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.LoadingDialog;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.Navigator;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ProductStore;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;

import java.util.HashMap;
import java.util.List;

/**
 * Фоновая задача входа пользователя.
 */
final class LoginTask extends AsyncTask<Void, Void, LoginResult> {

    final ActionBarActivity activity;

    final LoginDialog dialog;

    final String login;

    final String password;

    /**
     * Created in onPreExecute on the UI thread rather than in the constructor; doInBackground and
     * onPostExecute both expect it to be set already.
     */
    private AccountStore store;

    private LoadingDialog progressDialog;

//<editor-fold desc="Конструкторы" defaultstate="collapsed">

    LoginTask(LoginDialog dialog, ActionBarActivity activity, String login, String password) {
        this.dialog = dialog;
        this.activity = activity;
        this.login = login;
        this.password = password;
    }

//</editor-fold>

    @Override
    protected final LoginResult doInBackground(Void... aVoid) {

        try {
            // A 200 ms pause before the request; cancel(true) from the progress dialog interrupts
            // it, and the task then returns null without contacting the server.
            Thread.sleep(200L);

        } catch (InterruptedException e) {
            return null;
        }

        ServiceClient session = new ServiceClient(store);
        return session.login(login, password);
    }

    @Override
    protected final void onPostExecute(LoginResult result) {

        // A task cancelled from the progress dialog skips all handling, because that listener has
        // already closed the progress dialog and re-shown the login dialog.
        if (!isCancelled()) {

            progressDialog.dismiss();

            switch (result.getCode()) {

                case OK:

                    AccountService.reset();

                    // Отбираем продукты для Android
                    // и для любой платформы.
                    List products =
                            ServiceClient.filterProducts(result.getProducts(), Platform.ANDROID, Platform.ANY);

                    // buildPurchases turns the filtered products into the status map that is
                    // stored in ProductStore below.
                    HashMap statuses = AccountService.buildPurchases(products);

                    // Купленные продукты не найдены.
                    boolean missing = products.isEmpty() || statuses.isEmpty();

                    // Запоминаем пользователя.
                    result.getUser().save(store);
                    ProductStore.setPurchases(statuses);

                    // Sync starts and listeners are notified before any dialog or toast, in both
                    // the missing and the found case.
                    AccountService.startSync(activity.getApplication());

                    AccountService.notifyChanged();

                    if (missing) {

                        // %linebreaks% becomes two HTML line breaks, which Html.fromHtml renders
                        // as an empty line between paragraphs.
                        final String mMessage =
                                activity.getString(R.string.ivs_bought_product_not_found)
                                        .replaceAll("%ivs_my%", BrandingConfig.getInstance().getMyAccountTitle((Context)activity))
                                        .replaceAll("%linebreaks%", "<br/><br/>");
                        // Closing this dialog clears the product list through ClearCallback; the
                        // break then skips the logged-in dialog or toast.
                        new ResultDialog(activity, Html.fromHtml(mMessage))
                                .setDismissCallback(new ClearCallback(this))
                                .show();

                        break;
                    }

                    // Branding chooses between a logged-in dialog that opens the dictionaries
                    // screen once it is closed, and a toast shown while that screen opens right
                    // away.
                    if (BrandingConfig.getInstance().isLoggedInDialogEnabled()) {

                        final String mMessage =
                                activity.getString(R.string.ivs_logged_in_dialog)
                                        .replaceAll("%ivs_my%", BrandingConfig.getInstance().getMyAccountTitle((Context)activity))
                                        .replaceAll("%linebreaks%", "<br/><br/>");

                        new ResultDialog(activity, Html.fromHtml(mMessage))
                                .setDismissCallback(new OpenDictionariesCallback(this))
                                .show();

                    } else {

                        final String _toast =
                                activity.getString(R.string.ivs_logged_in_toast);

                        // The user's login is wrapped in bold tags and put in place of %username%
                        // before the HTML is parsed.
                        Toast.makeText(activity, Html.fromHtml(_toast.replace("%username%", "<b>" + result.getUser().getLogin() + "</b>")), Toast.LENGTH_LONG).show();
                        Navigator.open(activity, ActivityType.MY_DICTIONARIES_MANAGE);
                    }
                    break;

                case HTTP_CODE_401_UNAUTHORIZED_LOGIN:
                // A bad login and a bad password get the same message, and the login dialog is
                // shown again once it is closed.
                case HTTP_CODE_401_UNAUTHORIZED_PASSWORD:

                    // Неверное имя пользователя или пароль.
                    new ResultDialog(activity, activity.getString(R.string.ivs_error_bad_username_or_password))
                            .setDismissCallback(new ShowLoginDialogCallback(this))
                            .show();
                    break;

                case HTTP_CODE_403_FORBIDDEN_DEVICE_LIMIT:

                    // Превышен лимит устройств.
                    final String message = activity.getString(R.string.ivs_error_max_devices_limit_exceeded)
                            .replaceAll("%ivs_my%", BrandingConfig.getInstance().getMyAccountTitle((Context)activity));

                    // No dismiss callback is set, so after this message the login dialog stays
                    // hidden.
                    new ResultDialog(activity, message).show();

                    break;

                default:

                    // Сообщаем о непредвиденной ошибке.
                    final String addition =
                            result.getError() != null
                                    && result.getError().getDetails() != null
                                    ? String.valueOf(result.getError().getDetails())
                                    : null;
                    new ResultDialog(activity, activity.getText(R.string.ivs_error), addition)
                            .setDismissCallback(new ShowRetryDialogCallback(this))
                            .show();
                    break;
            }
        }
    }

    @Override
    protected final void onPreExecute() {

        store = new AccountStore(activity.getApplicationContext());

        progressDialog = new LoadingDialog(activity, activity.getString(R.string.ivs_loginning));
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new LoginProgressCancelListener(this));
        progressDialog.show();
        // The login dialog is only dismissed, so the result callbacks and the progress cancel
        // listener can show the same instance again.
        dialog.dismiss();
    }
}
