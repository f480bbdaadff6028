package com.torvibex;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.evrivo.branding.BrandingConfig;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;

/**
 * A top-level screen that hosts the navigation drawer
 */
public abstract class MainNavDrawerActivity extends ActionBarActivity {
    /**
     * Lays the screen's content into the drawer layout, and lets the branding build the drawer; the
     * action bar shows the drawer's button where the branding shows it.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.mdrawer_layout);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.content_frame));
        BrandingConfig.getInstance().initNavDrawer(this);
        BrandingConfig.getInstance().createNavDrawer(this, findViewById(R.id.drawer_layout));
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(BrandingConfig.getInstance().showsDrawerToggle());
    }

    /** The home button opens and closes the drawer. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                drawer.openDrawer(GravityCompat.START);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
