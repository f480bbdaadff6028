package com.torvibex.dictionary;

/**
 * One tab of the words tab bar: its icon and title
 */
final class TabInfo {
    /** icon resource */
    final int iconRes;

    /** title shown beside the icon */
    final CharSequence title;

    TabInfo(int iconRes, CharSequence title) {
        this.iconRes = iconRes;
        this.title = title;
    }
}
