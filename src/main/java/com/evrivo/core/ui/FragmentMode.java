package com.evrivo.core.ui;

/**
 * What the words part of a screen shows
 */
public enum FragmentMode {
    /** the results of a search */
    SEARCH,
    /** an article, opened from the list */
    ARTICLE
}
