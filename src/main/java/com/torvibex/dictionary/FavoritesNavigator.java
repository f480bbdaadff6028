package com.torvibex.dictionary;

import android.content.Intent;

import com.torvibex.AppMode;
import com.evrivo.branding.actions.FavoritesAction;
import com.evrivo.branding.actions.Titles;

/**
 * open the favorites from the Words activity
 */
final class FavoritesNavigator implements FavoritesAction {
    /** save the activity */
    final WordsActivity activity;

    FavoritesNavigator(WordsActivity activity) {
        this.activity = activity;
    }

    /**
     * Open the FavoritesActivity with the product mode
     */
    @Override
    public final void openFavorites() {
        // The "w" extra carries the app mode; from here Favorites always opens in PRODUCT mode.
        activity.startActivity(new Intent(activity, FavoritesActivity.class)
                .putExtra("w", AppMode.PRODUCT));
    }

    /**
     * get the application name.
     */
    @Override
    public final String getAppName() {
        // The name comes from the shared Titles helper, not from the activity.
        return Titles.getAppName();
    }
}
