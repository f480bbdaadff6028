package com.torvibex.dictionary;

/**
 * A font file of the app's assets (under fonts/) and the family it belongs to
 */
public final class FontSpec {
    /** family name the registry looks the font up by */
    public final String family;
    /** file name under the assets' fonts folder */
    public final String fileName;
    /** family name for CSS and HTML */
    public final String displayName;

    FontSpec(String family, String fileName, String displayName) {
        this.family = family;
        this.fileName = fileName;
        this.displayName = displayName;
    }
}
