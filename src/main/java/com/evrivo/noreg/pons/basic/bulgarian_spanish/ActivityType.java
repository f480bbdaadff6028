package com.evrivo.noreg.pons.basic.bulgarian_spanish;

/**
 * The app's screens, as the navigation opens them
 */
public enum ActivityType {
    FAVORITES,
    HISTORY,
    SETTINGS,
    INFO_SOFTWARE,
    INFO_HELP,
    INFO_ACKNOWLEDGEMENTS,
    INFO_NEWS,
    MY_DICTIONARIES_MANAGE,
    GAMES
}
