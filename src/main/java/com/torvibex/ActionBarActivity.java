package com.torvibex;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.evrivo.branding.BrandingConfig;
import com.torvibex.license.LicenseVerifier;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base activity of the app's screens, with the framework action bar
 */
public class ActionBarActivity extends FragmentActivity {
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
}
