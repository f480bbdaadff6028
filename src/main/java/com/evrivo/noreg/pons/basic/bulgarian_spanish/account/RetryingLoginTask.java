/*
 * Base for a background re-login that keeps retrying. Each attempt waits five seconds, calls the
 * subclass's login, and on success hands the session to onLoginSuccess. On failure, it defers to
 * AccountService.scheduleRetry when offline, or starts a new task from createRetryTask with the
 * attempt number increased. The Application is held weakly, so results that arrive after it is
 * gone are dropped.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.account;

import android.app.Application;
import android.os.AsyncTask;

import com.torvibex.component.service.api.ResponseCode;
import com.torvibex.component.service.model.UserAccount;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.AppUtils;

import java.lang.ref.WeakReference;

/**
 * Задача повторного входа пользователя.
 */
abstract class RetryingLoginTask extends AsyncTask<Void, Void, ResponseCode> {

    /** Контекст приложения. */
    private final WeakReference<Application> appRef;

    /** Хранилище пользователя. */
    private final AccountStore store;

    /** Учётные данные пользователя. */
    private final UserAccount session;

    /** Номер текущей попытки.  */
    private final int attempt;

    protected RetryingLoginTask(Application context, AccountStore store, UserAccount session, int attempt) {
        this.appRef = new WeakReference<Application>(context);
        this.store = store;
        this.session = session;
        this.attempt = attempt;
    }

    private ResponseCode runLogin() {

        try {
            // The five-second wait comes before every attempt, including the first; an interrupt
            // returns null without calling login.
            Thread.sleep(5000L);

        } catch (InterruptedException e) {
            return null;
        }

        return login(store, session);
    }

    protected abstract ResponseCode login(AccountStore store, UserAccount session);

    protected abstract RetryingLoginTask createRetryTask(Application application, AccountStore store, UserAccount session, int attempt);

    protected abstract void onLoginSuccess(Application application, UserAccount session);

    @Override
    protected ResponseCode doInBackground(Void... params) {
        return runLogin();
    }

    @Override
    protected void onPostExecute(ResponseCode result) {

        Application application = appRef.get();

        if (isCancelled() || application == null) {
            return;
        }

        switch (result) {

            case OK:
            // An invalid-user-data response is handled the same way as OK and ends the retry
            // chain.
            case PRE_SEND_INVALID_USER_DATA:
                onLoginSuccess(application, session);
                break;

            default:
                if (!AppUtils.isOnline()) {
                    // Сеть недоступна.
                    AccountService.scheduleRetry(application, store, session);
                    return;
                }
                // Retries continue while attempt is below 10: a task with attempt 9 starts one
                // with attempt 10, and that one starts no further task.
                if (attempt < 10) {
                    // Повторяем попытку
                    // не более 10-ти раз.
                    AppUtils.executeParallel(createRetryTask(application, store, session, attempt + 1), new Void[0]);
                }
                break;
        }
    }
}
