package com.evrivo.core;

/**
 * The licence of the product in use.
 */
public final class License {

    /** True when the full version is bought; otherwise the content is that of the demo. */
    public final boolean full;

    public License(boolean full) {
        this.full = full;
    }
}
