package com.torvibex;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;

/**
 * Base activity of the app's screens, with the framework action bar
 */
public class ActionBarActivity extends FragmentActivity {

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
