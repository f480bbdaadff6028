package com.evrivo.branding;

import android.content.Context;

import com.evrivo.core.Dictionary;

/**
 * Receives a load of the bundled favourites: started before the first item, finished once
 */
public interface LoadCallback {

    void start();

    Context getContext();

    /** the dictionary the favourites' words are looked up in */
    Dictionary getDictionary();

    /** success is false when the load failed */
    void finish(boolean success);
}
