/*
 * Drives log-in and log-out through the words screen's drawer and dialogs, with the account
 * server's accounts file deciding each outcome. The executor override collects every background
 * task in a list instead of running it. Each test then chooses when runTask starts the next task,
 * and so controls what the dialogs and the network look like at that moment. Helpers find the
 * drawer's account entry by its title, fill in and submit the login form, close the result dialog,
 * and read the login saved in AccountStore. setOnline switches between the network found at setup
 * and none, which makes the offline paths happen.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.LoadingDialog;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ProductStore;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.Catalog;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;
import com.torvibex.component.service.ServiceClient;
import com.torvibex.component.service.api.ResponseCode;
import com.torvibex.component.service.model.Platform;
import com.torvibex.component.service.model.Product;
import com.torvibex.component.service.model.UserAccount;
import com.torvibex.dictionary.WordsActivity;
import com.torvibex.license.LicenseTestHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Log-in and log-out against the account server stand-in's accounts file. Background tasks are
 * held and run by the test, one at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Background tasks in the order they were handed to the executor; runTask takes them from the
     * front.
     */
    private final List<Runnable> tasks = new ArrayList<>();
    private WordsActivity activity;
    private Application app;
    /**
     * The network that was active at setup, kept so that setOnline(true) can restore it after
     * going offline.
     */
    private NetworkInfo network;

    @Before
    public void setUp() {
        // Set before the activity is built, so tasks the activity starts while being created are
        // held too.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        LicenseTestHelper.allow();
        activity = Robolectric.buildActivity(WordsActivity.class).setup().get();
        app = activity.getApplication();
        network = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    private void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the connectivity manager reports being offline.
        shadowOf(manager).setActiveNetworkInfo(online ? network : null);
    }

    /** The drawer's account entry: its title, after a click on it when click is true. */
    private String accountEntry(boolean click) {
        ListView list = activity.findViewById(R.id.left_drawer);
        int at = 0;
        // Scans the drawer's adapter for the item titled log-in or log-out, whichever the current
        // state shows.
        while (!List.of(app.getString(R.string.ivs_drawer_login), app.getString(R.string.ivs_drawer_logout))
                .contains(list.getAdapter().getItem(at).toString())) {
            at++;
        }
        if (click) {
            // performItemClick needs the item's view, which the adapter builds fresh here, plus a
            // position and an id; both are given as at.
            list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        }
        return list.getAdapter().getItem(at).toString();
    }

    private LoginDialog openLogin(String login, String password) {
        // Fails unless the entry reads log-in, so an account must not already be stored.
        assertEquals(app.getString(R.string.ivs_drawer_login), accountEntry(true));
        LoginDialog dialog = (LoginDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.login)).setText(login);
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        // When validation passes, submitting closes the form and queues a task without running it.
        dialog.findViewById(R.id.ok).performClick();
        return dialog;
    }

    /** Runs the first held task, then what it posts. */
    private void runTask() {
        // Taking index 0 runs tasks first in, first out. Idling the main looper then delivers what
        // the task posted, such as its result dialog.
        tasks.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }

    private void closeResult() {
        // The newest dialog must be a ResultDialog. Pressing its ok button and idling lets any
        // reopening of the form take place.
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result instanceof ResultDialog);
        result.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String storedLogin() {
        // A null login means no account is stored.
        return UserAccount.load(new AccountStore(app)).getLogin();
    }

    private void logout() {
        assertEquals(app.getString(R.string.ivs_drawer_logout), accountEntry(true));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirmation must name the stored login before yes is pressed.
        assertTrue(message(dialog).contains(storedLogin()));
        dialog.findViewById(R.id.yes).performClick();
    }

    @Test
    public void logInWithAnAccountOfTheFileThenLogOut() {
        LoginDialog login = openLogin("maria", "maria-pass");
        assertFalse(login.isShowing());
        // Right after submitting, the form is gone and only the loading dialog shows until the
        // test runs the task.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        runTask();

        assertTrue(message(ShadowDialog.getLatestDialog()).startsWith("You are logged in, but My account holds no dictionary"));
        assertEquals("maria", storedLogin());
        assertTrue(ProductStore.getProducts().isEmpty());
        // That account holds no products. Login still succeeds and stores the login, but the
        // product list stays empty and the catalog does not count as purchased.
        assertFalse(Catalog.getInstance().isPurchased());
        closeResult();

        logout();
        // After yes, the stored login is gone and the entry reads log-in again.
        assertNull(storedLogin());
        assertEquals(app.getString(R.string.ivs_drawer_login), accountEntry(false));
    }

    @Test
    public void theLogoutDialogShowsALoginWithADollarSign() {
        new UserAccount("ana$1", "ana-pass").save(new AccountStore(app));
        // The saved login contains '$1', and the message must show it unchanged after 'Log out '.
        assertTrue(message(new LogoutDialog(activity)).startsWith("Log out ana$1?"));
    }

    @Test
    public void aGrantedProductIsAPurchaseUntilLogOutAndUnlocksNothing() {
        LanguagePair pair = Catalog.getLanguagePairs().get(0);
        ServiceClient.grant("petar", new Product(pair.product, Platform.ANDROID));
        // Two grants are made: this pair's product for Android, and a product named
        // "other_platform" for any platform. Only the pair ends up in ProductStore.
        ServiceClient.grant("petar", new Product("other_platform", Platform.ANY));
        openLogin("petar", "petar-pass");
        runTask();

        assertEquals("Logged in as petar", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(pair), ProductStore.getProducts());
        // A granted product is listed but activates nothing: purchase, pair activation and full
        // version all stay false.
        assertFalse(Catalog.getInstance().isPurchased() || pair.isActivated() || pair.isFullVersion());

        logout();
        // Logging out clears the granted products.
        assertTrue(ProductStore.getProducts().isEmpty());
    }

    @Test
    public void theFormChecksItsFieldsAndTheNetworkBeforeAnyTask() {
        LoginDialog dialog = openLogin("  ", "");
        View loginError = dialog.findViewById(R.id.login_error);
        View passwordError = dialog.findViewById(R.id.password_error);
        assertEquals(View.VISIBLE, loginError.getVisibility());
        // A login of two spaces shows the login error, while the equally empty password shows no
        // error yet, so only the login error is reported on this submit.
        assertEquals(View.GONE, passwordError.getVisibility());

        ((EditText) dialog.findViewById(R.id.login)).setText("maria");
        // Editing the login hides its error at once, before any new submit.
        assertEquals(View.GONE, loginError.getVisibility());
        dialog.findViewById(R.id.ok).performClick();
        // With the login now valid, the next submit reports the empty password.
        assertEquals(View.VISIBLE, passwordError.getVisibility());

        setOnline(false);
        ((EditText) dialog.findViewById(R.id.password)).setText("maria-pass");
        dialog.findViewById(R.id.ok).performClick();
        assertEquals(app.getString(R.string.ivs_check_connection), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Valid fields but no network give a toast; the form stays open and no task is queued.
        assertTrue(tasks.isEmpty());
    }

    @Test
    public void aWrongPasswordReopensTheSameFormWithItsText() {
        LoginDialog dialog = openLogin("maria", "wrong");
        runTask();
        // A wrong password gives the bad-username-or-password message.
        assertEquals(app.getString(R.string.ivs_error_bad_username_or_password), message(ShadowDialog.getLatestDialog()));
        closeResult();
        assertTrue(dialog.isShowing());
        // Closing the message brings back the same dialog object with the typed password kept, and
        // nothing is stored.
        assertEquals("wrong", ((EditText) dialog.findViewById(R.id.password)).getText().toString());
        assertNull(storedLogin());
    }

    @Test
    public void theDeviceLimitShowsItsMessageWithoutReopening() {
        AccountStore other = new AccountStore(app);
        other.putValue("deviceId", "another-device");
        // A login from another device id, made directly through ServiceClient, takes a device slot
        // of the same account; the override is removed afterwards.
        assertEquals(ResponseCode.OK, new ServiceClient(other).login("ivan", "ivan-pass").getCode());
        other.putValue("deviceId", null);

        LoginDialog dialog = openLogin("ivan", "ivan-pass");
        runTask();
        assertTrue(message(ShadowDialog.getLatestDialog()).startsWith("My account is already used on as many devices"));
        closeResult();
        // Unlike the wrong-password and offline errors, the device-limit error leaves the form
        // closed.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theOfflineCodeShowsItsDetailsAndReopens() {
        LoginDialog dialog = openLogin("maria", "maria-pass");
        // Going offline after submitting but before the task runs makes the task itself report no
        // network.
        setOnline(false);
        runTask();
        // For the offline code, the message adds its detail in brackets after the generic error
        // text.
        assertEquals(app.getString(R.string.ivs_error) + " [no network connection]", message(ShadowDialog.getLatestDialog()));
        closeResult();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void cancellingTheProgressReopensTheForm() {
        LoginDialog dialog = openLogin("maria", "maria-pass");
        Dialog progress = ShadowDialog.getLatestDialog();
        progress.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        // Cancelling the loading dialog closes it and reopens the form at once.
        assertTrue(dialog.isShowing());
        runTask();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // The queued task still runs later, but it shows no new dialog and stores no login.
        assertNull(storedLogin());
    }

    @Test
    public void theRetryChainStopsAtAttemptTenAndWaitsForTheNetworkOffline() {
        AccountStore store = new AccountStore(app);
        UserAccount user = new UserAccount("maria", "wrong");
        new AccountService.SyncTask(app, store, user, 9).onPostExecute(ResponseCode.HTTP_CODE_401_UNAUTHORIZED_PASSWORD);
        assertEquals(1, tasks.size());
        new AccountService.SyncTask(app, store, user, 10).onPostExecute(ResponseCode.HTTP_CODE_401_UNAUTHORIZED_PASSWORD);
        // An unauthorised result on attempt 9 queues one retry, while on attempt 10 it queues
        // none, so the chain stops at ten.
        assertEquals(1, tasks.size());

        setOnline(false);
        new AccountService.SyncTask(app, store, user, 3).onPostExecute(ResponseCode.NETWORK_UNAVAILABLE);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // A network-unavailable result while offline queues nothing, and neither does a
        // connectivity broadcast while the device is still offline.
        assertEquals(1, tasks.size());

        setOnline(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Once the device is online, the same broadcast queues the waiting retry.
        assertEquals(2, tasks.size());
    }
}
