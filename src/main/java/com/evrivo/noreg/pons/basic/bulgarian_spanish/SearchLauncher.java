package com.evrivo.noreg.pons.basic.bulgarian_spanish;

import android.app.Activity;
import android.content.Context;

/**
 * Starts a search on the words screen
 */
public final class SearchLauncher {

    private SearchLauncher() {
    }

    /** Searches the text: it goes into the screen's search field. */
    public static void startSearch(Context context, String text) {
        SearchInput.setQuery((Activity) context, text);
    }
}
