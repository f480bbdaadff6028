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
import com.evrivo.noreg.pons.basic.bulgarian_spanish.account.AccountService;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.account.AccountStore;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.account.LoginDialog;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.account.LogoutDialog;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs.SerialKeyDialog;
import com.torvibex.component.service.model.UserAccount;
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
    /** the account entry's position: log-in while no user is stored, else log-out */
    private final int accountEntry;
    /** turns the account entry when the account changes (AccountService holds it weakly) */
    private final Runnable accountRefresh = this::refreshAccount;
    private final ArrayAdapter<String> adapter;
    /** the register entry's position: it opens the serial dialog */
    private final int registerEntry;

    public NavDrawer(MainNavDrawerActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        BrandingConfig branding = BrandingConfig.getInstance();
        add(branding.hasFavouritesMenu(), ActivityType.FAVORITES, R.string.shdd_menu_favorites);
        add(branding.hasHistoryMenu(), ActivityType.HISTORY, R.string.shdd_history);
        add(branding.hasInfoMenu(), ActivityType.INFO_SOFTWARE, R.string.drawer_info);
        add(true, ActivityType.GAMES, R.string.drawer_pons_games);
        accountEntry = titles.size();
        types.add(null);
        titles.add(accountTitle());
        registerEntry = titles.size();
        types.add(null);
        titles.add(activity.getString(R.string.shdd_register));
        ListView list = rootView.findViewById(R.id.left_drawer);
        adapter = new ArrayAdapter<>(activity, R.layout.mdrawer_list_item, titles);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        AccountService.addListener(accountRefresh);
    }

    private boolean isLoggedIn() {
        return UserAccount.load(new AccountStore(activity.getApplicationContext())).getLogin() != null;
    }

    private String accountTitle() {
        return activity.getString(isLoggedIn() ? R.string.ivs_drawer_logout : R.string.ivs_drawer_login);
    }

    private void refreshAccount() {
        titles.set(accountEntry, accountTitle());
        adapter.notifyDataSetChanged();
    }

    /** Adds the entry of a screen when shown is true. */
    protected void add(boolean shown, ActivityType type, int title) {
        if (shown) {
            types.add(type);
            titles.add(activity.getString(title));
        }
    }

    /**
     * Opens the entry's screen (Info: the branding's first info page); a screen that replaces this
     * one finishes it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivityType type = types.get(position);
        ((DrawerLayout) rootView).closeDrawers();
        if (position == accountEntry) {
            if (isLoggedIn()) {
                new LogoutDialog(activity).show();
            } else {
                new LoginDialog(activity).show();
            }
            return;
        }
        if (position == registerEntry) {
            new SerialKeyDialog(activity).show();
            return;
        }
        if (type == ActivityType.INFO_SOFTWARE) {
            activity.startActivity(BrandingConfig.getInstance().getInfoIntent(activity, 0));
            return;
        }
        if (Navigator.open(activity, type) && BrandingConfig.getInstance().getLaunchMode(type, activity, false, null)
                == LaunchMode.REPLACE_CURRENT_ACTIVITY) {
            activity.finish();
        }
    }
}
