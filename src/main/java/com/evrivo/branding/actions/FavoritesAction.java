package com.evrivo.branding.actions;

/**
 * Opens the favourites from a screen
 */
public interface FavoritesAction {

    void openFavorites();

    /** the app's name, for the favourites' title */
    String getAppName();
}
