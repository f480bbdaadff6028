package com.evrivo.branding;

import android.content.Context;

import com.evrivo.core.Dictionary;
import com.evrivo.core.storage.FavoritesStore;

/**
 * Receives a load of the bundled favourites: started before the first item, finished once
 */
public interface LoadCallback {

    void start();

    Context getContext();

    /** the dictionary the favourites' words are looked up in */
    Dictionary getDictionary();

    /** the open favourites the load writes into */
    FavoritesStore getFavorites();

    /** success is false when the load failed */
    void finish(boolean success);
}
