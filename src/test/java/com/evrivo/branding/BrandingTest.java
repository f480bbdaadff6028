/*
 * Robolectric tests of the branding as the app's own start installs it, reached through
 * LaunchApplication's instance and BrandingConfig's singleton. Before each test the licence helper
 * is set to allow. They check the branding class, fonts, demo state and launch modes, the CSS and
 * font sizes of article and preview pages, list-row binding, seeding and failed loading of the
 * favourites, the clear-history dialog and font file names. Tests share the app, its preferences
 * and its stores, so several reset or close what they use.
 */
package com.evrivo.branding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import com.evrivo.core.CoreJobsTest;
import com.evrivo.core.adapter.ItemViewHolder;
import com.evrivo.core.storage.FavoritesStore;
import com.evrivo.core.storage.FavouritesLoadCallback;
import com.evrivo.core.storage.HistoryStore;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ActivityType;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.PurchaseInfo;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.translation.ArticleHtmlBuilderTest;
import com.torvibex.dictionary.FontRegistry;
import com.torvibex.dictionary.LaunchApplication;
import com.torvibex.dictionary.WordsActivity;
import com.torvibex.license.LicenseTestHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The branding's jobs through the app's own start (the Application of the manifest), then its
 * rules.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandingTest {

    @Before
    public void behindTheCheck() {
        // Runs before every test, so each starts with the licence helper's allowed state.
        LicenseTestHelper.allow();
    }

    private static LaunchApplication app() {
        return LaunchApplication.getInstance();
    }

    private static BaseBranding branding() {
        // The cast throws if another branding is installed; the first test checks the exact class.
        return (BaseBranding) BrandingConfig.getInstance();
    }

    @Test
    public void theStartPutsThisAppsBrandingInForceWithItsFonts() {
        // assertSame on the class demands exactly BaseBranding, not a subclass.
        assertSame(BaseBranding.class, BrandingConfig.getInstance().getClass());
        assertSame(FontRegistry.loadTypeface(app().getAssets(), "SourceSansPro.ttf"), Typeface.SERIF);
        // unpaid: a demo, with the buy title that has no price
        assertTrue(branding().isUnpurchased() && branding().isDemoVersion());
        assertEquals(app().getString(R.string.demo_head_buy_no_price),
                branding().getBuyTitle(app(), new PurchaseInfo()).toString());
        // Favourites open as a child activity, settings replace the current one.
        assertEquals(LaunchMode.AS_CHILD_ACTIVITY, branding().getLaunchMode(ActivityType.FAVORITES, null, false, null));
        assertEquals(LaunchMode.REPLACE_CURRENT_ACTIVITY, branding().getLaunchMode(ActivityType.SETTINGS, null, false, null));
    }

    @Test
    public void theArticleAndThePreviewPageTakeTheBrandingsFontsAndSizes() throws Exception {
        String html = ArticleHtmlBuilderTest.openArticle("котка");
        // The expected text carries tabs as the page writes them, so any whitespace change fails
        // contains.
        assertTrue(html.contains("@font-face {\tfont-family: 'Source Sans Pro';\tsrc: url('file:///android_asset/fonts/SourceSansPro-BoldIt.ttf');\tfont-weight: bold;\tfont-style: italic;"));
        assertTrue(html.contains("body{font-size:18px;}") && html.contains("{background-color:#fbeade;}"));
        assertTrue(html.contains("var hideblockHardcodedReplace = ["));
        // The H1 placeholder becomes 15 and the normal one 9, giving "15pt 9pt".
        assertEquals("15pt 9pt", branding().applyFontSizes("%FONT_SIZE_H1_PT%pt %FONT_SIZE_NORMAL_PT%pt"));
        // 150 is the size argument; the page must hold font-size 13pt and the settings example
        // text.
        String page = branding().getFontPreviewHtml("preview", 150);
        assertTrue(page.contains("preview.onresize(") && page.contains("font-size:13pt;"));
        assertTrue(page.contains(app().getString(R.string.settings_example_text)));
    }

    @Test
    public void aListRowShowsTheWordInItsColourAndOpensOnClick() {
        ItemViewHolder holder = new ItemViewHolder();
        holder.view = new TextView(app());
        holder.headwordView = new TextView(app());
        holder.detailsView = new TextView(app());
        final ItemViewHolder[] clicked = new ItemViewHolder[1];
        // The click callback records the holder it receives, which the check below compares by
        // identity.
        branding().bindListItem(holder, CoreJobsTest.word(0, "куче"), app(), CoreJobsTest.manager(),
                h -> clicked[0] = h, null, null);
        assertEquals("куче", holder.view.getText().toString());
        assertEquals(app().getColor(R.color.words_list_accent_color), holder.view.getCurrentTextColor());
        holder.view.performClick();
        assertSame(holder, clicked[0]);
    }

    @Test
    public void theFirstStartSeedsTheFavouritesOnce() throws InterruptedException {
        CoreJobsTest.awaitPrepared(); // the start's re-keying keeps them
        FavoritesStore favorites = new FavoritesStore(app());
        favorites.open();
        ArrayList<String> food = new ArrayList<>(Collections.singletonList("Food"));
        assertTrue(branding().areFavouritesInitialized());
        // Two rounds with initFavourites between them: the "Food" folder must hold 4 items both
        // times, so a repeated start adds nothing.
        for (int start = 1; start <= 2; start++) {
            Cursor items = favorites.queryFolder(food);
            assertEquals(4, items.getCount());
            // Each round's cursor is closed before the next query.
            items.close();
            branding().initFavourites(app()); // as a second start does
        }
        favorites.close();
    }

    @Test
    public void aFailedLoadLeavesTheFavouritesToLoadAgain() {
        // Clearing these preferences first starts the test with them empty, whatever earlier tests
        // stored.
        app().getSharedPreferences("INIT_FAVS_PREFS", Context.MODE_PRIVATE).edit().clear().commit();
        LoadCallback load = new FavouritesLoadCallback(app(), CoreJobsTest.manager().getCachedDictionary());
        load.start();
        // finish(false) reports a failed load; the favourites must then still count as not
        // initialized.
        load.finish(false);
        assertFalse(branding().areFavouritesInitialized());
    }

    @Test
    public void theClearHistoryConfirmEmptiesTheHistory() {
        HistoryStore history = new HistoryStore(app());
        // One row is added so that emptying can be seen.
        history.open().addItem(CoreJobsTest.word(0, "куче"));
        Activity activity = Robolectric.buildActivity(WordsActivity.class).setup().get();
        branding().showClearHistoryDialog(activity, history);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.history_clear_dialog_msg_all), shadowOf(confirm).getMessage());
        // Clicking the positive button confirms; idling the main looper then runs work posted to
        // it before hasRows is read.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(history.hasRows());
        history.close();
    }

    @Test
    public void boldAndItalicPickTheirOwnFontFile() {
        // Each bold/italic pair maps to its own file; both flags give the BoldIt file that the
        // article's @font-face uses above.
        assertEquals("SourceSansPro.ttf", branding().getFontFileName(false, false));
        assertEquals("SourceSansPro-Bold.ttf", branding().getFontFileName(true, false));
        assertEquals("SourceSansPro-It.ttf", branding().getFontFileName(false, true));
        assertEquals("SourceSansPro-BoldIt.ttf", branding().getFontFileName(true, true));
    }
}
