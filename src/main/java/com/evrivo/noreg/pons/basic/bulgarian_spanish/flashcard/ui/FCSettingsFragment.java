package com.evrivo.noreg.pons.basic.bulgarian_spanish.flashcard.ui;

import android.view.MenuItem;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;

/**
 * The settings' select-all action: it selects all, or clears the selection once all is selected
 */
public final class FCSettingsFragment {

    private FCSettingsFragment() {
    }

    /** Titles the action "select all" when showSelectAll, else "clear selection". */
    public static void setSelectAllIcon(MenuItem item, boolean showSelectAll) {
        item.setTitle(showSelectAll ? R.string.select_all_items : R.string.ab_clear_selection);
    }

    /** The same switch: enabled while something is left to select. */
    public static void setMenuItemEnabled(MenuItem item, boolean enabled) {
        setSelectAllIcon(item, enabled);
    }
}
