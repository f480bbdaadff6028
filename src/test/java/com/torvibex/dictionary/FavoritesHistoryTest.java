/*
 * Drives the favourites and history screens of the dictionary app under Robolectric, each reached
 * from the words screen's menu. Before each test the license check is allowed, the core's
 * preparation is awaited and the words screen is built. Helpers click a menu item, resolve the
 * intent the words screen started and build the target screen from it. Favourites tests read and
 * tap rows through the screen's adapter and share the page through a registered HTML send target.
 * History tests fill the history by preparing words or importing cursor rows. Steps whose results
 * arrive later poll the main looper with short sleeps, each loop bounded.
 */
package com.torvibex.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;

import com.evrivo.core.CoreJobsTest;
import com.evrivo.core.WordItem;
import com.evrivo.core.storage.HistoryStore;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.config.AppConfig;
import com.torvibex.license.LicenseTestHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Favourites, history and their export, each job from the words screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesHistoryTest {

    /**
     * The words screen, built fresh for each test; menu clicks on it open the screens under test.
     */
    private Activity words;

    @Before
    public void startTheApp() throws Exception {
        // Both steps run before the activity is built, so the words screen starts with the license
        // allowed and the core prepared.
        LicenseTestHelper.allow();
        CoreJobsTest.awaitPrepared();
        words = Robolectric.buildActivity(WordsActivity.class).setup().get();
    }

    /** The screen the words screen opened last, started. */
    private Activity next(Class<? extends Activity> type) {
        // getNextStartedActivity takes the intent the words screen started. Resolving it through
        // the package manager checks that it lands on the expected class even when the intent
        // names no explicit component.
        Intent intent = shadowOf(words).getNextStartedActivity();
        assertEquals(type.getName(), words.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The page shared by the screen's share item (a share target for HTML registered). */
    static Intent share(Activity screen) throws Exception {
        // The component exists only in the shadow package manager. Its ACTION_SEND filter for
        // text/html in the default category gives the chooser a target for the page.
        ComponentName target = new ComponentName("mail.client", "mail.client.Send");
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(target);
        IntentFilter html = new IntentFilter(Intent.ACTION_SEND);
        html.addDataType("text/html");
        html.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(target, html);
        shadowOf(screen).clickMenuItem(R.id.share);
        Intent chooser = null;
        // Polls at most 500 times, 5 ms apart (about 2.5 s), idling the main looper each time,
        // until the screen starts the chooser; the assertion fails the test if none came.
        for (int i = 0; i < 500 && chooser == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull(chooser);
        // The chooser carries the real send intent in its EXTRA_INTENT extra.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private FavoritesActivity openFavorites() {
        shadowOf(words).clickMenuItem(R.id.favorites);
        return (FavoritesActivity) next(FavoritesActivity.class);
    }

    /** The history screen, opened from the words screen, its rows checked. */
    private Activity openHistory(String... rows) {
        shadowOf(words).clickMenuItem(R.id.history);
        Activity history = next(HistoryActivity.class);
        ListView list = history.findViewById(R.id.list);
        // Only the given rows are checked, from position 0 in order; any further rows in the list
        // go unchecked.
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], list.getAdapter().getItem(i));
        }
        return history;
    }

    /** The rows the favourites screen lists. */
    private static List<String> rows(FavoritesActivity screen) {
        List<String> rows = new ArrayList<>();
        // Reads the adapter's groups, the folders and words of the level now shown, each by its
        // getWord value.
        for (int i = 0; i < screen.favoritesAdapter.getGroupCount(); i++) {
            rows.add(screen.favoritesAdapter.getGroup(i).getWord());
        }
        return rows;
    }

    private static void tap(FavoritesActivity screen, String row) {
        // The position is the row's index among the adapter's groups; a name that is not listed
        // gives -1.
        int position = rows(screen).indexOf(row);
        screen.contentView.performItemClick(null, position, position);
    }

    @Test
    public void favouritesOpenAtTheSeededFoldersAndAWordOpensItsArticle() {
        FavoritesActivity favorites = openFavorites();
        // The root is sorted before comparing, so the check does not depend on the screen's order.
        // Tapping a folder enters it and puts its name in the title.
        assertEquals(favorites.getString(R.string.shdd_favorites_title), favorites.getTitle());
        List<String> root = rows(favorites);
        Collections.sort(root);
        assertEquals(Arrays.asList("Animals", "Food"), root);
        tap(favorites, "Food");
        assertEquals("Food", favorites.getTitle());
        List<String> food = rows(favorites);
        Collections.sort(food);
        assertEquals(Arrays.asList("вода", "круша", "хляб", "ябълка"), food);

        tap(favorites, "круша");
        Intent article = shadowOf(favorites).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("круша", ((WordItem) article.getSerializableExtra("word")).getWord());
        // The article gets the favourites title, not the name of the folder it was opened from.
        assertEquals(favorites.getString(R.string.shdd_favorites_title), article.getStringExtra("title"));

        // Back leaves the folder for the root, which again shows its two folders and the
        // favourites title.
        favorites.onBackPressed();
        assertEquals(2, rows(favorites).size());
        assertEquals(favorites.getString(R.string.shdd_favorites_title), favorites.getTitle());
    }

    @Test
    public void aChosenOrderIsSavedAndKeptAfterARestart() {
        FavoritesActivity favorites = openFavorites();
        // The sort button opens a dialog of orders. Choosing position 1 lists Food before Animals,
        // and the button later names it as alphabet descending.
        favorites.findViewById(R.id.sort).performClick();
        ListView orders = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        orders.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("Food", "Animals"), rows(favorites));
        // A second activity, built directly rather than through the words screen, shows the same
        // order and label, so the choice outlives the first activity.
        FavoritesActivity again = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        assertEquals(Arrays.asList("Food", "Animals"), rows(again));
        assertEquals(again.getString(R.string.order_alphabet_desc), ((Button) again.findViewById(R.id.sort)).getText().toString());
    }

    @Test
    public void sharedFavouritesNestFoldersAndWordsAndALargePageTravelsAsAFile() throws Exception {
        FavoritesActivity favorites = openFavorites();
        // In the shared page, a folder's words sit in an unstyled inner list right after the
        // folder's item, and Food follows Animals.
        String page = share(favorites).getStringExtra(Intent.EXTRA_HTML_TEXT);
        assertTrue(page, page.contains("<li>Animals</li><li style=\"list-style-type:none\"><ul style=\"list-style:none;list-style-type:none;\">"
                + "<li>котка</li><li>куче</li></ul></li><li>Food</li>"));
        // The page ends with a heading that holds the publisher name from AppConfig.
        assertTrue(page, page.endsWith("Spanish – Bulgarian " + AppConfig.getInstance().getPublisherName() + ", 2016</h3></body></html>"));

        // 30 folders with 2000-character names put at least 60,000 characters into the page. Above
        // 50,000, the share sends a short notice as the HTML text and the page as a stream.
        char[] name = new char[2000];
        Arrays.fill(name, 'x');
        for (int i = 0; i < 30; i++) {
            favorites.store.createFolder(i + new String(name), new ArrayList());
        }
        Intent send = share(favorites);
        assertEquals(favorites.getString(R.string.export_favorites_attached), send.getStringExtra(Intent.EXTRA_HTML_TEXT));
        // The attachment is read back through the content resolver from the EXTRA_STREAM uri. The
        // last folder, "29" followed by the long name, must be in it.
        try (InputStream file = favorites.getContentResolver().openInputStream((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            String attached = new String(file.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(attached.length() > 50000 && attached.contains("<li>29" + new String(name) + "</li>"));
        }
    }

    @Test
    @Config(qualifiers = "large")
    public void onALargeScreenAWordShowsBesideTheListAndARefreshClearsIt() throws Exception {
        // Under the "large" qualifier, a word tap starts no activity, and the article loads into
        // the screen's own web view.
        FavoritesActivity favorites = openFavorites();
        tap(favorites, "Food");
        tap(favorites, "круша");
        assertNull(shadowOf(favorites).getNextStartedActivity());
        ShadowWebView page = shadowOf((WebView) favorites.findViewById(R.id.translation_web_view));
        // Polls at most 1000 times, 10 ms apart, until the web view has loaded something.
        for (int i = 0; i < 1000 && page.getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains(">pera</span>"));
        // A change notice from the store makes the side page load with the base URL shdd:/clear.
        favorites.store.notifyChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("shdd:/clear", page.getLastLoadDataWithBaseURL().baseUrl);
    }

    @Test
    public void historyListsShownWordsNewestFirstOpensThemAndClears() throws Exception {
        // Preparing a word records it in the history. The 5 ms pause gives "куче" a later time
        // than "котка", so it lists first.
        CoreJobsTest.manager().prepareWord(CoreJobsTest.word(0, "котка"));
        Thread.sleep(5);
        CoreJobsTest.manager().prepareWord(CoreJobsTest.word(0, "куче"));
        Activity history = openHistory("куче", "котка");
        ListView list = history.findViewById(R.id.list);

        // Position 1 is the older word, "котка".
        list.performItemClick(null, 1, 1);
        Intent article = shadowOf(history).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("котка", ((WordItem) article.getSerializableExtra("word")).getWord());
        assertEquals(history.getString(R.string.shdd_history), article.getStringExtra("title"));

        // Clearing asks first. After the positive button and an idle of the looper, the list is
        // empty and the empty view shows.
        shadowOf(history).clickMenuItem(R.id.clear);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(history.findViewById(R.id.empty).isShown());
    }

    @Test
    public void importedRowsAreListedByTheirWordsAndOpenTheirArticles() throws Exception {
        // The cursor has the columns Word, ListId and Time. "gato", at time 2000, must list before
        // "море", at time 1000.
        MatrixCursor older = new MatrixCursor(new String[] {"Word", "ListId", "Time"});
        older.addRow(new Object[] {"море", 0, 1000L});
        older.addRow(new Object[] {"gato", 1, 2000L});
        HistoryStore store = new HistoryStore(words);
        assertTrue(store.open().importRows(older));
        store.close();
        Activity history = openHistory("gato", "море");
        ((ListView) history.findViewById(R.id.list)).performItemClick(null, 0, 0);
        Intent intent = shadowOf(history).getNextStartedActivity();
        // The article screen is built from the history's intent for "gato". Its page is polled at
        // most 2000 times, 10 ms apart, and must contain "котка".
        WebView page = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get().findViewById(R.id.translation_web_view);
        for (int i = 0; i < 2000 && shadowOf(page).getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("котка"));
    }
}
