package com.evrivo.branding.drawer;

import android.view.View;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.NavDrawerHolder;
import com.torvibex.MainNavDrawerActivity;

/**
 * The navigation drawer of a top-level screen
 */
public class NavDrawer implements NavDrawerHolder {
    /** the screen the drawer belongs to */
    protected final MainNavDrawerActivity activity;
    /** the screen's root view, which holds the drawer */
    protected final View rootView;

    public NavDrawer(MainNavDrawerActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }
}
