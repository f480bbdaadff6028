package com.torvibex;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.evrivo.branding.BrandingConfig;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.account.ResultDialog;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs.CommonDialog;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs.DialogButton;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs.DialogParams;
import com.torvibex.component.http_downloader.Download;
import com.torvibex.license.LicenseVerifier;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base activity of the app's screens, with the framework action bar
 */
public class ActionBarActivity extends FragmentActivity {
    /** how long a download's size probe may take before the screen tells it cannot start */
    static final long DOWNLOAD_START_LIMIT = 30000L;

    /** the download this screen runs, then the dialog telling it is done; null when none */
    Object activeDownload;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable downloadTimeout;
    /** the app's screens that are open */
    private static final List<WeakReference<Activity>> openScreens = new ArrayList<>();
    /** told when the screen has re-laid itself out after a configuration change */
    private final ArrayList<ActivityListener> listeners = new ArrayList<ActivityListener>();

    /**
     * The branding sets the action bar up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openScreens.add(new WeakReference<Activity>(this));
        BrandingConfig.getInstance().setupActionBar(this);
    }

    @Override
    protected void onDestroy() {
        openScreens.removeIf(screen -> screen.get() == null || screen.get() == this);
        super.onDestroy();
    }

    /** Hands each open screen to the callback. */
    protected static void handOpenScreens(ActivityCallback callback) {
        for (WeakReference<Activity> screen : new ArrayList<>(openScreens)) {
            callback.finishStaleActivity(0, screen);
        }
    }

    /** The licence check sends the screen that shows to the not-purchased page while refused. */
    @Override
    protected void onResume() {
        super.onResume();
        LicenseVerifier.setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LicenseVerifier.setCurrentActivity(null);
    }

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }

    /** The width of the window in pixels. */
    public int getWindowWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public void addListener(ActivityListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ActivityListener listener) {
        listeners.remove(listener);
    }

    /** A change taken in place: the listeners hear of it once the new layout has run. */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                for (ActivityListener listener : new ArrayList<ActivityListener>(listeners)) {
                    listener.onReady();
                }
            }
        });
    }

    /** Offers to open the dictionary manager (yes/no). */
    public void offerDictionaryManager(String message) {
        CommonDialog.create(this, new DialogParams().setMessage(message)
                .setButtonsWithListener(DialogButton.yesNo(), new DictionaryManageListener(this))).show();
    }

    /** A download's size is being asked: unless it starts within the limit, the screen says so. */
    public void awaitDownload() {
        setActiveDownload(null);
        downloadTimeout = new ActivityRetryRunnable(this);
        handler.postDelayed(downloadTimeout, DOWNLOAD_START_LIMIT);
    }

    public void setActiveDownload(Object download) {
        handler.removeCallbacks(downloadTimeout);
        activeDownload = download;
    }

    /** The running download's status: done, stopped or failed. */
    public void onDownloadStatus(Download download) {
        switch (download.status) {
            case CONNECTING:
            case DOWNLOADING:
            case PAUSED:
                break;
            case SUCCESSFULL:
                ResultDialog dialog = new ResultDialog(this, getString(R.string.download_success));
                setActiveDownload(dialog);
                dialog.setDismissCallback(new DownloadDoneListener(this)).show();
                break;
            case CANCELED:
                new DownloadStopListener(this).onDownloadEvent(download);
                break;
            default:
                new DownloadErrorListener(this).onDownloadEvent(download);
        }
    }

    /** The user cancelled the running download. */
    public void onDownloadCancelled(Download download) {
        new DownloadCancelListener(this).onCancel(download);
    }

    static void clearActiveDownload(ActionBarActivity activity) {
        activity.activeDownload = null;
    }

    static void refreshDownloadState(ActionBarActivity activity) {
        activity.refreshDownloadState();
    }

    /** Shows the downloads as they are now; screens that list them override it. */
    protected void refreshDownloadState() {
    }

    protected void onDownloadStopped() {
        refreshDownloadState();
    }

    protected void onDownloadDone() {
        refreshDownloadState();
    }

    protected void onDownloadTimeout() {
        new ResultDialog(this, getString(R.string.cant_start_download_network_unavailable)).show();
    }
}
