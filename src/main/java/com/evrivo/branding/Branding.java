package com.evrivo.branding;

import android.content.Context;

import com.evrivo.core.Dictionary;

import org.xml.sax.helpers.DefaultHandler;

/**
 * The branding as its helpers (favourites loader, filters, comparators, link spans) name it: the
 * base of BrandingConfig
 */
public abstract class Branding {

    /**
     * The reader of the bundled favourites list; a plain branding reads none.
     */
    protected DefaultHandler createFavouritesHandler(LoadCallback loadCallback, Dictionary dictionary) {
        return new DefaultHandler();
    }

    /**
     * A click on a branding link; the link has no target in this app.
     */
    static void onLinkClick(Context context) {
    }
}
