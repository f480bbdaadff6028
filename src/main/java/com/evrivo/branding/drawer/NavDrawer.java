package com.evrivo.branding.drawer;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evrivo.branding.BrandingConfig;
import com.evrivo.branding.LaunchMode;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ActivityType;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.NavDrawerHolder;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.Navigator;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs.SerialKeyDialog;
import com.torvibex.MainNavDrawerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation drawer of a top-level screen: an entry for each screen the branding turns on
 */
public class NavDrawer implements NavDrawerHolder, AdapterView.OnItemClickListener {
    /** the screen the drawer belongs to */
    protected final MainNavDrawerActivity activity;
    /** the screen's root view, which holds the drawer */
    protected final View rootView;
    /** the screens the entries open, and the entries' titles */
    protected final List<ActivityType> types = new ArrayList<>();
    protected final List<String> titles = new ArrayList<>();
    /** the register entry's position: it opens the serial dialog */
    private final int registerEntry;

    public NavDrawer(MainNavDrawerActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        BrandingConfig branding = BrandingConfig.getInstance();
        add(branding.hasFavouritesMenu(), ActivityType.FAVORITES, R.string.shdd_menu_favorites);
        add(branding.hasHistoryMenu(), ActivityType.HISTORY, R.string.shdd_history);
        add(branding.hasSettingsMenu(), ActivityType.SETTINGS, R.string.drawer_settings);
        add(branding.hasInfoMenu(), ActivityType.INFO_SOFTWARE, R.string.drawer_info);
        registerEntry = titles.size();
        types.add(null);
        titles.add(activity.getString(R.string.shdd_register));
        ListView list = rootView.findViewById(R.id.left_drawer);
        list.setAdapter(new ArrayAdapter<>(activity, R.layout.mdrawer_list_item, titles));
        list.setOnItemClickListener(this);
    }

    /** Adds the entry of a screen when shown is true. */
    protected void add(boolean shown, ActivityType type, int title) {
        if (shown) {
            types.add(type);
            titles.add(activity.getString(title));
        }
    }

    /**
     * Opens the entry's screen; a screen that replaces this one finishes it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivityType type = types.get(position);
        ((DrawerLayout) rootView).closeDrawers();
        if (position == registerEntry) {
            new SerialKeyDialog(activity).show();
            return;
        }
        if (Navigator.open(activity, type) && BrandingConfig.getInstance().getLaunchMode(type, activity, false, null)
                == LaunchMode.REPLACE_CURRENT_ACTIVITY) {
            activity.finish();
        }
    }
}
