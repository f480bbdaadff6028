package com.evrivo.branding;

/**
 * Whether the article page may be zoomed
 */
public enum ZoomMode {
    /** the page stays at scale 1.0 */
    DISABLED
}
