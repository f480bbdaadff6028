/*
 * Checks how the licence verifier's answers steer the screens. Each test first answers the start's
 * pending check as allowed, then feeds the verifier's callback a refusal or an error by hand.
 * After a refusal, screens start the package's NOT_PURCHASED_PAGE action, but the open-store page
 * does not. After an error the app stays licensed and shows a bar whose action opens the store.
 * Opening the store is checked by the VIEW intent to the market URI and by the tracker's newest
 * event.
 */
package com.torvibex.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.torvibex.OpenMarketActivity;
import com.torvibex.dictionary.LaunchApplication;
import com.torvibex.dictionary.WordsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LicenseCheckTest {

    @Before
    public void behindTheCheck() {
        LicenseTestHelper.allow();
    }

    private static String lastEvent() {
        // The tracker keeps events in order, so the newest is last. An empty list would throw
        // here.
        java.util.List<String> events = LaunchApplication.getInstance().getTracker().getEvents();
        return events.get(events.size() - 1);
    }

    /** The store's page of the app was asked for. */
    private static void assertStoreOpened(Activity activity) {
        // getNextStartedActivity takes the intent off the queue, so each start is checked once.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertEquals("VERIFY_PACKAGE/GO_TO_MARKET", lastEvent());
    }

    private static boolean redirected(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // False when nothing was started, or something other than the not-purchased page.
        return next != null && (activity.getPackageName() + ".NOT_PURCHASED_PAGE").equals(next.getAction());
    }

    @Test
    public void openStoreTracksOpensTheStorePageAndFinishes() {
        OpenMarketActivity page = Robolectric.buildActivity(OpenMarketActivity.class).setup().get();
        page.findViewById(R.id.lvl_message_open_store).performClick();
        assertStoreOpened(page);
        assertTrue(page.isFinishing());
    }

    @Test
    public void whileRefusedEachScreenIsRedirectedSaveThePageAndOnceAllowedNone() {
        ActivityController<WordsActivity> words = Robolectric.buildActivity(WordsActivity.class).setup();
        assertFalse(redirected(words.get()));

        // After a(561) the verifier reports unlicensed, and a screen already running is redirected
        // at once.
        LicenseVerifier.createCallback().a(561);
        assertFalse(LicenseVerifier.isLicensed());
        assertTrue(redirected(words.get()));
        // A new screen started while refused is also redirected. Pausing the first lets resume()
        // later show the check is reapplied.
        words.pause();
        WordsActivity next = Robolectric.buildActivity(WordsActivity.class).setup().get();
        assertTrue(redirected(next));
        OpenMarketActivity page = Robolectric.buildActivity(OpenMarketActivity.class).setup().get();
        assertNull(shadowOf(page).getNextStartedActivity());

        // After a() the verifier is licensed again, and resuming starts nothing.
        LicenseVerifier.createCallback().a();
        assertTrue(LicenseVerifier.isLicensed());
        words.resume();
        assertFalse(redirected(words.get()));
    }

    @Test
    public void anErrorShowsTheBarWhoseActionOpensTheStore() {
        WordsActivity words = Robolectric.buildActivity(WordsActivity.class).setup().get();
        // After b(3) the app is still licensed and nothing is redirected. Only the tracked event
        // and the bar mark the error.
        LicenseVerifier.createCallback().b(3);
        assertEquals("VERIFY_PACKAGE/SHOW_SNACKBAR", lastEvent());
        assertTrue(LicenseVerifier.isLicensed());
        assertFalse(redirected(words));

        ViewGroup content = words.findViewById(android.R.id.content);
        // The bar is the content view's last child: child 0 holds the message, child 1 the action.
        ViewGroup bar = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(words.getString(R.string.lvl_message_body), ((TextView) bar.getChildAt(0)).getText().toString());
        bar.getChildAt(1).performClick();
        assertStoreOpened(words);
        // Taking the action also removes the bar from the layout.
        assertNull(bar.getParent());
    }
}
