package com.evrivo.branding;

import android.content.Context;

/**
 * The branding as its helpers (favourites loader, filters, comparators, link spans) name it: the
 * base of BrandingConfig
 */
public abstract class Branding {

    /**
     * A click on a branding link; the link has no target in this app.
     */
    static void onLinkClick(Context context) {
    }
}
