package com.torvibex.dictionary;

/**
 * Order of the favourites list; its ordinal is stored as the setting "favorites_order"
 */
public enum FavoritesSortOrder {
    ALPHABET_SORT_ASC,
    ALPHABET_SORT_DESC,
    DATE_SORT_ASC,
    DATE_SORT_DESC
}
