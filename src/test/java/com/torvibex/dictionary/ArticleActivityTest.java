/*
 * Exercises the article screen reached from a tap in the words screen's list. Helpers open a word
 * by typing it into the search field and clicking its list row. nextPage waits for a page load
 * newer than the last one seen, and tap hands a URL to the page's WebViewClient as a link click
 * would. Tests cover the menu (share, flash cards, back and forward), swipes to neighbour words,
 * each link scheme's route, and the JavaScript bridge named "Android". Every new screen is built
 * from the intent the words screen recorded, so getNextStartedActivity is consumed in the order
 * the screens start.
 */
package com.torvibex.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.evrivo.core.Dictionary;
import com.evrivo.core.WordItem;
import com.evrivo.core.list.WordListView;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.StartAppTest;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.Catalog;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.flashcard.FlashcardSession;
import com.evrivo.translation.JsBridge;
import com.torvibex.license.LicenseTestHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The article screen, from a tap on the words screen: a word's page, its links, swipes, back and
 * forward, the page's bridge, share and flash cards.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {
    private WordsActivity words;
    /** the page seen last */
    private String shown;

    @Before
    public void start() throws Exception {
        LicenseTestHelper.allow();
        // Every test starts from the launched app's words screen, which records the intents of
        // later screens.
        words = (WordsActivity) StartAppTest.launch();
    }

    /** The article screen a tap on the word in the words screen's list opens. */
    private ArticleActivity open(String text) {
        ((EditText) words.findViewById(R.id.search_field)).setText(text);
        // Lets the typed search filter the list. The word's row is then found as child 1 of the
        // list.
        shadowOf(Looper.getMainLooper()).idle();
        ((ExpandableListView) words.findViewById(R.id.word_list)).getChildAt(1).findViewById(R.id.word).performClick();
        return started();
    }

    /** The next screen started, an article screen. */
    private ArticleActivity started() {
        // Runs the click's posted work so the start is recorded, checks that it targets the
        // article screen, and builds that screen from the intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(words).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
    }

    private static WebView webView(ArticleActivity activity) {
        return activity.findViewById(R.id.translation_web_view);
    }

    /** Waits for a page the screen loads after the one seen last, and returns it. */
    private String nextPage(ArticleActivity activity) throws InterruptedException {
        // Polls for up to 20 s. A load counts as new when its data is a different String object
        // from the last one seen, so even an identical page loaded again is new. The base URL must
        // be shdd:/translation.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowWebView.LoadDataWithBaseURL page = shadowOf(webView(activity)).getLastLoadDataWithBaseURL();
            if (page != null && page.data != shown) {
                assertEquals("shdd:/translation", page.baseUrl);
                return shown = page.data;
            }
        }
        throw new AssertionError("no page");
    }

    /** True when no new page comes within a while. */
    private boolean noNextPage(ArticleActivity activity) throws InterruptedException {
        // After 300 ms and a looper run, true only if the last load is still the same object as
        // the page seen last.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView(activity)).getLastLoadDataWithBaseURL().data == shown;
    }

    private static boolean tap(ArticleActivity activity, String url) {
        // Calls the page's WebViewClient as the WebView would for a clicked link. True means the
        // app handled the URL; false leaves it to the WebView.
        return shadowOf(webView(activity)).getWebViewClient().shouldOverrideUrlLoading(webView(activity), url);
    }

    /** A finger's swipe over the page from one x to another. */
    private static void swipe(ArticleActivity activity, float from, float to) {
        // The down and up events 10 ms apart give one horizontal stroke from x = from to x = to,
        // with a small vertical drift from 50 to 60.
        webView(activity).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 50, 0));
        webView(activity).dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, to, 60, 0));
    }

    private static MenuItem item(ArticleActivity activity, int id) {
        return shadowOf(activity).getOptionsMenu().findItem(id);
    }

    @Test
    public void aTappedWordShowsItsPageWhoseMenuSharesItAndRefusesFlashCardsUnpaid() throws Exception {
        ArticleActivity activity = open("котка");
        assertTrue(nextPage(activity).contains(">gato</span>"));
        assertEquals("котка", activity.getTitle().toString());
        // Unpaid, adding a flash card only shows the buy toast.
        shadowOf(activity).clickMenuItem(R.id.translation_add_flashcard);
        assertEquals("Buy the full version", ShadowToast.getTextOfLatestToast());

        // a word of the es → bg list shows its own page
        words.findViewById(R.id.direction_switch).performClick();
        activity = open("perro");
        assertTrue(nextPage(activity).contains(">куче</span>"));
        assertEquals("perro", activity.getTitle().toString());
        shadowOf(activity).clickMenuItem(R.id.share);
        // Share starts a chooser whose wrapped intent is a plain-text ACTION_SEND of "word —
        // translation".
        Intent chooser = shadowOf(words).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("perro — куче", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void swipesGoToTheNeighboursAndBackAndForwardRetraceThem() throws Exception {
        ArticleActivity activity = open("котка");
        nextPage(activity);
        // Back is disabled on the first page. A forward swipe link opens "круша" and enables back,
        // while forward stays disabled at the end of the history.
        assertFalse(item(activity, R.id.translation_go_back).isEnabled());
        assertTrue(tap(activity, "link:/12?swipe=forward"));
        assertTrue(nextPage(activity).contains(">pera</span>"));
        assertEquals("круша", activity.getTitle().toString());
        assertTrue(item(activity, R.id.translation_go_back).isEnabled());
        assertFalse(item(activity, R.id.translation_go_fwd).isEnabled());

        // Back and forward from the menu walk the history and load each page again.
        shadowOf(activity).clickMenuItem(R.id.translation_go_back);
        assertTrue(nextPage(activity).contains(">gato</span>"));
        assertTrue(item(activity, R.id.translation_go_fwd).isEnabled());
        shadowOf(activity).clickMenuItem(R.id.translation_go_fwd);
        assertTrue(nextPage(activity).contains(">pera</span>"));

        // a finger's swipe to the right goes back to the word before
        swipe(activity, 10, 300);
        assertTrue(nextPage(activity).contains(">gato</span>"));
    }

    @Test
    public void swipesAreIgnoredWhileThePageSlidesInAndAtTheListsEnd() throws Exception {
        ArticleActivity activity = open("ябълка");
        nextPage(activity);
        // The fragment's article reports whether a page is still being built, and the test waits
        // until it is not.
        TranslationSwipeFragment fragment = (TranslationSwipeFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.translation_container);
        tap(activity, "link:/0?swipe=forward");
        while (fragment.article.getTranslateBusy()) {
            Thread.sleep(5);
        }
        // the page is built; it has not slid in yet
        swipe(activity, 10, 300);
        assertTrue(nextPage(activity).contains(">comer</span>"));
        assertTrue(noNextPage(activity));
        // "ябълка"'s forward neighbour is the end of the list, so another forward link loads
        // nothing, while backward returns to "manzana".
        tap(activity, "link:/0?swipe=forward");
        assertTrue(noNextPage(activity));
        tap(activity, "link:/0?swipe=backward");
        assertTrue(nextPage(activity).contains(">manzana</span>"));
    }

    @Test
    public void eachLinkKindTakesItsRoute() throws Exception {
        ArticleActivity activity = open("котка");
        nextPage(activity);
        // A link with an id opens that word's article as a new screen; id 9 is "perro".
        tap(activity, "link:/0?id=9&type=0");
        assertTrue(nextPage(started()).contains(">perro</span>"));
        // A dict link opens the article for the percent-escaped word after '#', in a new screen.
        tap(activity, "dict:/0?lang=0#%D0%BA%D1%8A%D1%89%D0%B0");
        assertTrue(nextPage(started()).contains(">casa</span>"));
        // An info link selects the word in the words screen's list, without opening a page.
        tap(activity, "info:/0#куче");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("куче", ((WordListView) words.findViewById(R.id.word_list)).adapter.selected.getWord());

        // A self link stays on the page and jumps to its anchor through the shdd:/translation base
        // URL.
        assertTrue(tap(activity, "link:/0?self=true#a"));
        assertEquals("shdd:/translation#a", shadowOf(webView(activity)).getLastLoadedUrl());
        // Sound and mailto links are handled and start no screen.
        assertTrue(tap(activity, "sound:/0?id=7"));
        assertTrue(tap(activity, "mailto:info@example.org"));
        assertNull(shadowOf(words).getNextStartedActivity());

        // An image link starts TranslationImageActivity with tag "img", the URL with its scheme
        // changed to http, and a flag saying translation is held busy.
        tap(activity, "image://h/p.png");
        Intent image = shadowOf(words).getNextStartedActivity();
        assertEquals(TranslationImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("img", image.getStringExtra("tag"));
        assertEquals("http://h/p.png", image.getStringExtra("url"));
        assertTrue(image.getBooleanExtra("holding_translate_busy", false));
        // A table link passes what follows "table:/" as the url, with tag "table".
        tap(activity, "table:/t1");
        Intent table = shadowOf(words).getNextStartedActivity();
        assertEquals("table", table.getStringExtra("tag"));
        assertEquals("t1", table.getStringExtra("url"));
        // An http link opens with ACTION_VIEW. An https link returns false, which lets the WebView
        // load it itself.
        tap(activity, "http://example.org/a");
        Intent web = shadowOf(words).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://example.org/a", web.getDataString());
        assertFalse(tap(activity, "https://example.org/a"));
    }

    @Test
    public void recordingLinksAreHandledWhenTheBrandingRecordsNothing() throws Exception {
        ArticleActivity activity = open("котка");
        nextPage(activity);
        // Each of the four recording schemes is handled and returns true.
        for (String link : new String[] {"startrecord://in1", "stoprecord://in1", "startplay://in1", "stopplay://in1"}) {
            assertTrue(tap(activity, link));
        }
    }

    @Test
    public void aDictLinksWordWithAPercentSignIsLookedUp() throws Exception {
        ArticleActivity activity = open("котка");
        nextPage(activity);
        // A word escaped with %25 must still be looked up and handled.
        assertTrue(tap(activity, "dict:/0?lang=0#50%25"));
    }

    @Test
    public void thePageCallsTheAppThroughItsBridgeAfterAWordWasOpenedForItsContent() throws Exception {
        // Opens "куче" directly, outside any screen, and checks that its translation text is
        // loaded.
        Dictionary dictionary = LaunchApplication.getInstance().getDictionaryManager().getDictionary();
        WordItem card = dictionary.findWord("куче", -1, false, true);
        assertTrue(WordOpener.openWord(card, dictionary));
        assertTrue(card.getTranslationText().contains("perro"));
        ArticleActivity activity = open("котка");
        nextPage(activity);
        // Purchased is set only inside try/finally, so later tests still see the unpaid app. Paid,
        // adding a flash card shows no toast and starts a flashcard session.
        Catalog.getInstance().setPurchased(true);
        try {
            shadowOf(activity).clickMenuItem(R.id.translation_add_flashcard);
            assertNull(ShadowToast.getLatestToast());
            assertTrue(LaunchApplication.getInstance().getDictionaryManager().getFlashcards() != FlashcardSession.NONE);
        } finally {
            Catalog.getInstance().setPurchased(false);
        }
        // The bridge the page calls, registered under "Android".
        JsBridge bridge = (JsBridge) shadowOf(webView(activity)).getJavascriptInterface("Android");
        // The call reaches the page as a javascript: URL, loaded on the main looper.
        bridge.scrollToFirstHighLight();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:scrollToFirstHighLight()", shadowOf(webView(activity)).getLastLoadedUrl());
        // buyApp opens the store page for this app's own package.
        bridge.buyApp();
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(words).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
        // showPopup(0, 9) opens word 9's article, the same word as the link with id=9.
        bridge.showPopup(0, 9);
        assertTrue(nextPage(started()).contains(">perro</span>"));
    }
}
