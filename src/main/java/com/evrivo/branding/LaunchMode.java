package com.evrivo.branding;

/**
 * How a screen is started from the current one
 */
public enum LaunchMode {
    /** the new screen takes the place of the current one */
    REPLACE_CURRENT_ACTIVITY,
    /** the new screen opens on top of the current one */
    AS_CHILD_ACTIVITY
}
