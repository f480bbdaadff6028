package com.torvibex.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.ListView;

import com.evrivo.core.CoreJobsTest;
import com.evrivo.core.WordItem;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ActivityType;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.Navigator;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.torvibex.license.LicenseTestHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Favourites, history and their export, each job from the words screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesHistoryTest {

    private Activity words;

    @Before
    public void startTheApp() throws Exception {
        LicenseTestHelper.allow();
        CoreJobsTest.awaitPrepared();
        words = Robolectric.buildActivity(WordsActivity.class).setup().get();
    }

    /** The screen the words screen opened last, started. */
    private Activity next(Class<? extends Activity> type) {
        Intent intent = shadowOf(words).getNextStartedActivity();
        assertEquals(type.getName(), words.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The page shared by the screen's share item (a share target for HTML registered). */
    static Intent share(Activity screen) throws Exception {
        ComponentName target = new ComponentName("mail.client", "mail.client.Send");
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(target);
        IntentFilter html = new IntentFilter(Intent.ACTION_SEND);
        html.addDataType("text/html");
        html.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(target, html);
        shadowOf(screen).clickMenuItem(R.id.share);
        Intent chooser = null;
        for (int i = 0; i < 500 && chooser == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull(chooser);
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void historyListsShownWordsNewestFirstOpensThemAndClears() throws Exception {
        CoreJobsTest.manager().prepareWord(CoreJobsTest.word(0, "котка"));
        Thread.sleep(5);
        CoreJobsTest.manager().prepareWord(CoreJobsTest.word(0, "куче"));
        Navigator.open(words, ActivityType.HISTORY);
        Activity history = next(HistoryActivity.class);
        ListView list = history.findViewById(R.id.list);
        assertEquals("куче", list.getAdapter().getItem(0));
        assertEquals("котка", list.getAdapter().getItem(1));

        list.performItemClick(null, 1, 1);
        Intent article = shadowOf(history).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("котка", ((WordItem) article.getSerializableExtra("word")).getWord());
        assertEquals(history.getString(R.string.shdd_history), article.getStringExtra("title"));

        String page = share(history).getStringExtra(Intent.EXTRA_HTML_TEXT);
        assertTrue(page, page.contains("<li>куче</li><li>котка</li></ul><h3>Bulgarian – Spanish<br/>Spanish – Bulgarian"));

        shadowOf(history).clickMenuItem(R.id.clear);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(history.findViewById(R.id.empty).isShown());
    }
}
