/*
 * Tests when the words screen's splash gives way to the word list, with time moved by idling
 * Robolectric's main looper. The splash leaves only after the screen's first draw, which
 * StartAppTest.drawOnce causes, and after the accounts' purchase data have loaded, been cancelled
 * or timed out. Each delay is pinned between a check just before it and a check just after it.
 */
package com.torvibex.dictionary;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.AccountDataLoader;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.StartAppTest;
import com.torvibex.license.LicenseTestHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start's splash gate: the words show after the splash's first draw and the wait for the
 * accounts' purchase data.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGateTest {

    @Before
    public void behindTheCheck() {
        LicenseTestHelper.allow();
    }

    /**
     * Grants GET_ACCOUNTS and adds an account of type com.google, so the purchase data loader has
     * an account to query.
     */
    private static void withGoogleAccount() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        shadowOf(AccountManager.get(app)).addAccount(new Account("ana@example.com", "com.google"));
    }

    /**
     * The words count as shown once the splash image is no longer shown.
     */
    private static boolean wordsShown(WordsActivity activity) {
        return !activity.findViewById(R.id.splash_image).isShown();
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void withoutAccountTheWordsShow700msAfterTheFirstDraw() {
        WordsActivity activity = Robolectric.buildActivity(WordsActivity.class).setup().get();
        // Without a draw, nothing changes even after 1 s. After the draw, 600 ms is too early and
        // 800 ms is enough, which brackets a 700 ms delay.
        idle(1000);
        assertFalse(wordsShown(activity));
        StartAppTest.drawOnce(activity);
        idle(600);
        assertFalse(wordsShown(activity));
        idle(200);
        assertTrue(wordsShown(activity));
    }

    @Test
    public void aGoogleAccountsDataBeforeTheFirstDrawShowsTheWordsAtTheDraw() {
        withGoogleAccount();
        WordsActivity activity = Robolectric.buildActivity(WordsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The data are loaded before the draw, so the first draw ends the splash with no further
        // delay.
        assertTrue(AccountDataLoader.getInstance().isLoaded());
        assertFalse(wordsShown(activity));
        StartAppTest.drawOnce(activity);
        ShadowLooper.idleMainLooper();
        assertTrue(wordsShown(activity));
    }

    @Test
    public void withoutAnAnswerTheWordsShowAfter3s() {
        withGoogleAccount();
        ActivityController<WordsActivity> controller = Robolectric.buildActivity(WordsActivity.class).create();
        // Cancelling between create and start leaves the loader without an answer. The words are
        // hidden at 2.5 s after the draw and shown at 3.1 s.
        AccountDataLoader.getInstance().cancel();
        WordsActivity activity = controller.start().resume().visible().get();
        StartAppTest.drawOnce(activity);
        idle(2500);
        assertFalse(wordsShown(activity));
        idle(600);
        assertTrue(wordsShown(activity));
    }

    @Test
    public void aResultAfterFinishIsDropped() {
        WordsActivity activity = Robolectric.buildActivity(WordsActivity.class).setup().get();
        StartAppTest.drawOnce(activity);
        // A finished screen keeps its splash and its loading layer: the later result is dropped.
        activity.finish();
        idle(1000);
        assertFalse(wordsShown(activity));
        assertTrue(activity.findViewById(R.id.loading_layer) != null);
    }
}
