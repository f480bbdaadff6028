package com.evrivo.noreg.pons.basic.bulgarian_spanish;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preference files
 */
public enum PrefsFile {
    /** the versions the stored history and favourites were keyed for */
    HistoryFavorites,
    /** the licence check's stored decision */
    ProductState;

    public static SharedPreferences getPreferences(Context context, PrefsFile file) {
        return context.getSharedPreferences(file.name(), Context.MODE_PRIVATE);
    }
}
