package com.torvibex.dictionary;

/**
 * One tab of the words tab bar: its icon, title and word list
 */
final class TabInfo {
    /** icon resource */
    final int iconRes;

    /** title shown beside the icon */
    final CharSequence title;

    /** the word list the tab shows */
    final int listId;

    TabInfo(int iconRes, CharSequence title, int listId) {
        this.iconRes = iconRes;
        this.title = title;
        this.listId = listId;
    }
}
