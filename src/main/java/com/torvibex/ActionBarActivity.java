package com.torvibex;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.evrivo.branding.BrandingConfig;
import com.torvibex.license.LicenseVerifier;

/**
 * Base activity of the app's screens, with the framework action bar
 */
public class ActionBarActivity extends FragmentActivity {

    /**
     * The branding sets the action bar up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BrandingConfig.getInstance().setupActionBar(this);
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
}
