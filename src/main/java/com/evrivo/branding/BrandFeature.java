package com.evrivo.branding;

/**
 * Features a branding grants for the catalog's content
 */
public enum BrandFeature {
    /** the full product fragment: the full base has been downloaded */
    PRODUCT_FRGM
}
