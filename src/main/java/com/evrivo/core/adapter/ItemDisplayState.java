package com.evrivo.core.adapter;

import android.content.Context;

/**
 * What a row is shown in
 */
public class ItemDisplayState {
    /** the context of the list */
    public final Context context;

    public ItemDisplayState(Context context) {
        this.context = context;
    }
}
