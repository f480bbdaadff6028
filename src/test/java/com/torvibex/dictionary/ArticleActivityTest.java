package com.torvibex.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.webkit.WebView;

import com.evrivo.branding.BrandingConfig;
import com.evrivo.core.WordItem;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.torvibex.license.LicenseTestHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The article screen: a word's page, its links, swipes, back and forward, bridge, share and flash
 * cards.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {

    @Before
    public void allowLicence() {
        LicenseTestHelper.allow();
    }

    static WordItem word(String text) {
        return LaunchApplication.getInstance().getDictionaryManager().getDictionary().findWord(text, -1, false, true);
    }

    /** The article screen a tap on the word opens. */
    static ArticleActivity open(String text) {
        WordsActivity words = Robolectric.buildActivity(WordsActivity.class).setup().get();
        BrandingConfig.getInstance().openWordItem(words, word(text), text);
        Intent tap = shadowOf(words).getNextStartedActivity();
        return Robolectric.buildActivity(ArticleActivity.class, tap).setup().get();
    }

    static WebView webView(ArticleActivity activity) {
        return activity.findViewById(R.id.translation_web_view);
    }

    /** the page seen last */
    String shown;

    /** Waits for a page the screen loads after the one seen last, and returns it. */
    String nextPage(ArticleActivity activity) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowWebView.LoadDataWithBaseURL page = shadowOf(webView(activity)).getLastLoadDataWithBaseURL();
            if (page != null && page.data != shown) {
                assertEquals("shdd:/translation", page.baseUrl);
                return shown = page.data;
            }
        }
        throw new AssertionError("no page");
    }

    static boolean tapLink(ArticleActivity activity, String url) {
        return shadowOf(webView(activity)).getWebViewClient().shouldOverrideUrlLoading(webView(activity), url);
    }

    static MenuItem item(ArticleActivity activity, int id) {
        return shadowOf(activity).getOptionsMenu().findItem(id);
    }

    @Test
    public void aTappedWordShowsItsPage() throws Exception {
        ArticleActivity activity = open("котка");
        String page = nextPage(activity);
        assertTrue(page.contains(">gato</span>"));
        assertEquals("котка", activity.getTitle().toString());
    }

    @Test
    public void swipeBackAndForward() throws Exception {
        ArticleActivity activity = open("котка");
        nextPage(activity);
        assertFalse(item(activity, R.id.translation_go_back).isEnabled());
        assertTrue(tapLink(activity, "link:/12?swipe=forward"));
        assertTrue(nextPage(activity).contains(">pera</span>"));
        assertTrue(item(activity, R.id.translation_go_back).isEnabled());
        assertFalse(item(activity, R.id.translation_go_fwd).isEnabled());

        shadowOf(activity).clickMenuItem(R.id.translation_go_back);
        assertTrue(nextPage(activity).contains(">gato</span>"));
        assertTrue(item(activity, R.id.translation_go_fwd).isEnabled());
        shadowOf(activity).clickMenuItem(R.id.translation_go_fwd);
        assertTrue(nextPage(activity).contains(">pera</span>"));
        assertEquals("круша", activity.getTitle().toString());
    }
}
