package com.evrivo.core.storage;

import android.content.Context;

import com.evrivo.branding.LoadCallback;
import com.evrivo.core.Dictionary;

/**
 * Loads the bundled favourites into the favourites store, and marks them loaded when the load
 * succeeds, so that later starts load nothing
 */
public class FavouritesLoadCallback implements LoadCallback {
    /** preferences file of the mark */
    static final String PREFS = "INIT_FAVS_PREFS";
    /** key of the mark */
    static final String INITIALIZED = "ALREADY_INITIALIZED";

    private final Context context;
    private final Dictionary dictionary;
    /** the store, open between start and finish */
    private FavoritesStore favorites;

    public FavouritesLoadCallback(Context context, Dictionary dictionary) {
        this.context = context;
        this.dictionary = dictionary;
    }

    @Override
    public void start() {
        favorites = new FavoritesStore(context);
        favorites.open();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Dictionary getDictionary() {
        return dictionary;
    }

    @Override
    public FavoritesStore getFavorites() {
        return favorites;
    }

    @Override
    public void finish(boolean success) {
        if (success) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(INITIALIZED, true).apply();
        }
        favorites.close();
    }
}
