package com.evrivo.noreg.pons.basic.bulgarian_spanish;

import android.app.Activity;
import android.widget.TextView;

/**
 * The search field of the words screen
 */
public final class SearchInput {

    private SearchInput() {
    }

    /** Puts the text into the screen's search field, which searches it. */
    public static void setQuery(Activity activity, CharSequence query) {
        ((TextView) activity.findViewById(R.id.search_field)).setText(query);
    }
}
