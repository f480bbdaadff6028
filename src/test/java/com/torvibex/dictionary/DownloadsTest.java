/*
 * Tests the download and base manager against a real HTTP server started on loopback before each
 * test. The server hands out a sound pack read from a stub file. The answer field makes it serve
 * the pack, answer 503, hold every request, or serve only the first request, and the release latch
 * frees held requests at the end. Each test logs in with the pair's product granted to reach the
 * manager, then downloads, plays, moves or deletes the pack and checks the files, dialogs and
 * broadcast states. A shadow MediaPlayer records the bytes of each sound started, so a test can
 * see what the pack actually pronounced.
 */
package com.torvibex.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.util.Pair;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evrivo.download.ui.ExternalDictionaryOffer;
import com.evrivo.media.DownloadManager;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ContentManager;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.StartAppTest;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.account.AccountStore;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.account.LoginDialog;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.account.ResultDialog;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs.CommonDialog;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameEntry;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.config.AppConfig;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.download.DownloadState;
import com.evrivo.translation.JsBridge;
import com.sun.net.httpserver.HttpServer;
import com.torvibex.ActionBarActivity;
import com.torvibex.component.http_downloader.DownloadStatus;
import com.torvibex.component.service.ServiceClient;
import com.torvibex.component.service.model.Platform;
import com.torvibex.component.service.model.Product;
import com.torvibex.license.LicenseTestHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Downloads and the base manager: the sound pack of the settings is served by a server on this
 * machine's loopback, started here, and downloaded, played, moved and deleted through the manager.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * Read once when the class loads. A missing stub file fails class setup through the
     * IllegalStateException in read.
     */
    static final byte[] PACK = read(new File("stubs/downloads/bg_es_sound.dat"));
    HttpServer server;
    /** the server's answer: 200 with the pack, 503, none until the test ends (-1), or the pack to the first request only (-2) */
    volatile int answer = 200;
    /**
     * Counts requests, but only when answer is not -1, since the check short-circuits before the
     * increment.
     */
    final AtomicInteger asked = new AtomicInteger();
    /**
     * Counted down in stop(), which frees handlers still waiting on it.
     */
    final CountDownLatch release = new CountDownLatch(1);

    static byte[] read(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void serve() throws Exception {
        LicenseTestHelper.allow();
        // Port 0 lets the system pick a free port on the loopback address; the real port is read
        // back below.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/bg_es_sound.dat", exchange -> {
            try {
                // -1 holds every request. -2 lets the first request through and holds the second
                // and later ones.
                if (answer == -1 || asked.incrementAndGet() > 1 && answer == -2) {
                    release.await();
                }
            } catch (InterruptedException ignored) {
                // the test ends
            }
            // A 503 is sent with length -1, meaning no body. Otherwise the full pack is sent with
            // its exact length.
            exchange.sendResponseHeaders(answer == 503 ? 503 : 200, answer == 503 ? -1 : PACK.length);
            if (answer != 503) {
                exchange.getResponseBody().write(PACK);
            }
            exchange.close();
        });
        // A cached pool, so a held handler does not stop later requests from being served.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        // The private settings JSON of AppConfig is edited in place so that the app downloads from
        // this server.
        Field settings = AppConfig.class.getDeclaredField("settings");
        settings.setAccessible(true);
        ((JSONObject) settings.get(AppConfig.getInstance())).getJSONObject("properties")
                .put("download_server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stop() {
        // Held handlers are released first, so stop(0) does not leave them waiting.
        release.countDown();
        server.stop(0);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = false;
        // The condition is checked before each looper run. The loop makes at most 1000 rounds of
        // 10 ms, about 10 s, and the condition's last result is asserted.
        for (int i = 0; i < 1000 && !(met = condition.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(met);
    }

    /** Logs in with the pair's product granted; the log-in opens the manager, through the navigator's action for it. */
    static MyDictionariesActivity openManager() throws InterruptedException {
        WordsActivity host = Robolectric.buildActivity(WordsActivity.class).setup().get();
        // A device id is stored before logging in, and the user is granted the pair's product on
        // Android.
        new AccountStore(host).putValue("deviceId", "downloads-test");
        ServiceClient.grant("petar", new Product(LaunchApplication.getProductKey(), Platform.ANDROID));
        LoginDialog login = new LoginDialog(host);
        login.show();
        ((EditText) login.findViewById(R.id.login)).setText("petar");
        ((EditText) login.findViewById(R.id.password)).setText("petar-pass");
        login.findViewById(R.id.ok).performClick();
        Intent[] started = new Intent[1];
        // Recorded starts are taken off one by one until the manager's action shows up. Any other
        // intents started before it are dropped.
        waitFor(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null
                && started[0].getAction().endsWith(".action.MY_DICTIONARIES_MANAGE"));
        assertEquals(MyDictionariesActivity.class.getName(), host.getPackageManager().resolveActivity(started[0], 0).activityInfo.name);
        return Robolectric.buildActivity(MyDictionariesActivity.class, started[0]).setup().get();
    }

    static File internal() {
        // Where the pack lands in the non-external directory.
        return new File(ContentManager.getInstance().getDirectory(false), "bg_es_sound.dat");
    }

    /**
     * In these tests, section 0 lists the base in internal storage and section 1 the one moved
     * out.
     */
    static ViewGroup section(Activity manager, int index) {
        return (ViewGroup) ((ViewGroup) manager.findViewById(R.id.sections)).getChildAt(index);
    }

    static int rows(Activity manager, int index) {
        return ((ViewGroup) section(manager, index).findViewById(R.id.content)).getChildCount();
    }

    static void drop(Activity manager, int index) {
        // Drags the first row of the other section: a long click starts the drag. Then
        // DRAG_STARTED and DROP go to the target section, with the entry's status and the row as
        // local state.
        View row = ((ViewGroup) section(manager, 1 - index).findViewById(R.id.content)).getChildAt(0);
        assertTrue(row.performLongClick());
        Pair state = new Pair(ContentManager.getInstance().getStatus(entry()), row);
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP}) {
            section(manager, index).dispatchDragEvent(DragEvent.obtain(action, 0, 0, 0, 0, 0, state, null, null, null, null, false));
        }
    }

    static GameEntry entry() {
        return LaunchApplication.getLanguagePair().findEntry("bg_es_sound", LaunchApplication.getProductKey());
    }

    @Test
    public void theManagersControlDownloadsThePackUnderAProgressDialog() throws Exception {
        MyDictionariesActivity manager = openManager();
        ViewGroup downloads = manager.findViewById(R.id.downloads);
        // One row is offered for download, and neither section lists a base yet.
        assertEquals(1, downloads.getChildCount());
        assertEquals(0, rows(manager, 0) + rows(manager, 1));
        downloads.getChildAt(0).performClick();

        // Success is shown in a ResultDialog. The progress dialog is closed by then and reads
        // 100%.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ResultDialog);
        assertEquals(manager.getString(R.string.download_success), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        Dialog progress = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CommonDialog).findFirst().get();
        assertFalse(progress.isShowing());
        assertEquals("100%", ((TextView) progress.findViewById(R.id.percent)).getText().toString());
        assertTrue(((TextView) progress.findViewById(R.id.status)).getText().toString().endsWith(" of 395 B"));
        assertTrue(internal().isFile());
        assertEquals(PACK.length, internal().length());
        assertEquals(1, rows(manager, 0));
        assertEquals(0, ((ViewGroup) manager.findViewById(R.id.downloads)).getChildCount());
        // Waits until the engine's download manager has the pack in its private files map under
        // "bg_es_sound".
        Field files = DownloadManager.class.getDeclaredField("files");
        files.setAccessible(true);
        waitFor(() -> {
            try {
                return ((Map) files.get(LaunchApplication.getInstance().getEngine().getDownloadManager())).containsKey("bg_es_sound");
            } catch (IllegalAccessException e) {
                return false;
            }
        });
    }

    /** Robolectric's player, keeping each sound it starts: the bytes of its file at its offset, for its length. */
    @Implements(MediaPlayer.class)
    public static class ShadowPackPlayer extends ShadowMediaPlayer {
        /**
         * Static and thread-safe because player shadows are separate instances, and sounds may be
         * started from threads other than the test's.
         */
        static final List<String> played = new CopyOnWriteArrayList<>();
        private String sound;

        @Implementation
        protected void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
            // Reads length bytes from the file at the offset given and keeps them as UTF-8 text.
            // The length is cast to int, which holds for a pack this size.
            ByteBuffer data = ByteBuffer.allocate((int) length);
            new FileInputStream(fd).getChannel().read(data, offset);
            sound = new String(data.array(), StandardCharsets.UTF_8);
            super.setDataSource(fd, offset, length);
        }

        @Implementation
        protected void start() {
            super.start();
            // Recorded only when the sound starts, so a set data source that is never started
            // leaves no entry.
            played.add(sound);
        }
    }

    /** The page of a word found with the words screen's search, once shown. */
    static ArticleActivity page(WordsActivity words, String word) throws InterruptedException {
        ((EditText) words.findViewById(R.id.search_field)).setText(word);
        shadowOf(Looper.getMainLooper()).idle();
        ((ExpandableListView) words.findViewById(R.id.word_list)).getChildAt(1).findViewById(R.id.word).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArticleActivity page = Robolectric.buildActivity(ArticleActivity.class, shadowOf(words).getNextStartedActivity()).setup().get();
        // Waits until the page's data reaches the web view.
        waitFor(() -> shadowOf((WebView) page.findViewById(R.id.translation_web_view)).getLastLoadDataWithBaseURL() != null);
        return page;
    }

    /** Taps the page's ♪ link, and returns the sounds played since the last call once the manager's queue has run. */
    static List<String> pronounce(ArticleActivity page, String link) throws InterruptedException {
        WebView view = page.findViewById(R.id.translation_web_view);
        // The link must be on the page before it is tapped, so a missing ♪ link fails here and not
        // in the playback check.
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("href='" + link + "'"));
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
        return played();
    }

    static List<String> played() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The posted task counts down only after the tasks queued before it, which covers the
        // sound the tap queued.
        LaunchApplication.getInstance().getDictionaryManager().postTask(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The list is copied and then cleared, so each call returns only the sounds played since
        // the call before.
        List<String> sounds = new ArrayList<>(ShadowPackPlayer.played);
        ShadowPackPlayer.played.clear();
        return sounds;
    }

    @Test
    @Config(shadows = ShadowPackPlayer.class)
    public void aDownloadedPackPronouncesItsWordsUntilItIsDeleted() throws Exception {
        // Every source reports a 500 ms duration with no preparation delay, so players can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        WordsActivity words = (WordsActivity) StartAppTest.launch();
        ArticleActivity cat = page(words, "котка");
        // Before the pack is downloaded, the sound link plays nothing.
        assertEquals(Collections.emptyList(), pronounce(cat, "sound:/0?id=7"));

        MyDictionariesActivity manager = openManager();
        ((ViewGroup) manager.findViewById(R.id.downloads)).getChildAt(0).performClick();
        // The download is finished once the dictionary manager has a current entry.
        waitFor(() -> LaunchApplication.getInstance().getDictionaryManager().getCurrentEntry() != null);
        assertEquals(Collections.singletonList("[котка]"), pronounce(cat, "sound:/0?id=7"));
        // With this pack, the sound link on "книга"'s page plays nothing.
        assertEquals(Collections.emptyList(), pronounce(page(words, "книга"), "sound:/0?id=6"));

        words.findViewById(R.id.direction_switch).performClick();
        ArticleActivity water = page(words, "agua");
        ((JsBridge) shadowOf((WebView) water.findViewById(R.id.translation_web_view)).getJavascriptInterface("Android")).pronounce();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("[agua]"), played());

        ((ViewGroup) section(manager, 0).findViewById(R.id.content)).getChildAt(0).findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), pronounce(cat, "sound:/0?id=7"));
    }

    @Test
    public void aBaseMovesOutAndBackAndTheLastDeleteClosesTheManager() throws Exception {
        // The pack is written straight into internal storage, so the manager opens with one base
        // row and nothing to download.
        internal().getParentFile().mkdirs();
        Files.write(internal().toPath(), PACK);
        MyDictionariesActivity manager = openManager();
        assertEquals(1, rows(manager, 0));

        // Moving out: the file changes directory, the rows switch sections, and the entry's status
        // path follows the file.
        drop(manager, 1);
        File external = new File(ContentManager.getInstance().getDirectory(true), "bg_es_sound.dat");
        assertTrue(external.isFile() && !internal().exists());
        assertEquals(0, rows(manager, 0));
        assertEquals(1, rows(manager, 1));
        assertEquals(manager.getString(R.string.move_base_success), ShadowToast.getTextOfLatestToast());
        assertEquals(external.getPath(), ContentManager.getInstance().getStatus(entry()).path);

        // Moving back puts the file internal again and removes the external copy.
        drop(manager, 0);
        assertTrue(internal().isFile() && !external.exists());
        assertEquals(1, rows(manager, 0));

        ((ViewGroup) section(manager, 0).findViewById(R.id.content)).getChildAt(0).findViewById(R.id.delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Deleting the only base removes the file and finishes the manager.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(internal().exists());
        assertTrue(manager.isFinishing());
    }

    @Test
    public void aBusyServerShowsTryLaterAndTryAgainDownloads() throws Exception {
        // Every request gets 503, which the manager shows as try-later without writing a file.
        answer = 503;
        MyDictionariesActivity manager = openManager();
        ((ViewGroup) manager.findViewById(R.id.downloads)).getChildAt(0).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(manager.getString(R.string.cant_download_base_try_later), shadowOf(error).getMessage().toString());
        assertFalse(internal().exists());

        // The server serves the pack again, so the dialog's positive button retries and the
        // download finishes.
        answer = 200;
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> internal().isFile());
        assertEquals(PACK.length, internal().length());
    }

    @Test
    public void aServerThatNeverAnswersGivesTheTimeoutMessage() throws Exception {
        // Every request is held, and 31 s of main-looper time passes; that looper time, not wall
        // time, drives the timeout that shows the network-unavailable message.
        answer = -1;
        MyDictionariesActivity manager = openManager();
        ((ViewGroup) manager.findViewById(R.id.downloads)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(manager.getString(R.string.cant_start_download_network_unavailable), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void backWhileTheDownloadConnectsShowsNoErrorAndLeavesNoFile() throws Exception {
        // The first request is answered, and the second is held until the test ends.
        answer = -2;
        MyDictionariesActivity manager = openManager();
        ((ViewGroup) manager.findViewById(R.id.downloads)).getChildAt(0).performClick();
        // Back is pressed on the shown dialog while the held second request is still open.
        waitFor(() -> asked.get() == 2);
        ShadowDialog.getLatestDialog().onBackPressed();
        // The latest broadcast download state must become CANCELED.
        waitFor(() -> {
            List<Intent> states = shadowOf(manager).getBroadcastIntents();
            return new DownloadState(states.get(states.size() - 1).getExtras()).status == DownloadStatus.CANCELED;
        });
        // Cancelling shows no error dialog, and leaves neither the pack nor its .part file.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(internal().exists() || new File(internal() + ".part").exists());
    }

    @Test
    public void theOffersYesOpensTheManager() {
        ActionBarActivity activity = Robolectric.buildActivity(ActionBarActivity.class).setup().get();
        // The offer for the pack in a bare activity: its positive button starts an intent that
        // resolves to the manager.
        ExternalDictionaryOffer.show(activity, 0, "bg_es_sound", "perro");
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_btn_positive).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyDictionariesActivity.class.getName(), activity.getPackageManager().resolveActivity(started, 0).activityInfo.name);
    }
}
