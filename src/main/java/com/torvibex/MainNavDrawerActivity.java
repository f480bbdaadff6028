package com.torvibex;

/**
 * A top-level screen that hosts the navigation drawer
 */
public abstract class MainNavDrawerActivity extends ActionBarActivity {
}
