package com.evrivo.translation;

import java.util.Locale;

/**
 * One entry of a dictionary's style table: the look of the article text written in that style,
 * given as CSS declarations such as "font-weight:bold; color:#1A4C8B; font-size:120%".
 * <p>
 * How it is made: the engine's style table makes one per style with
 * {@code new SldStyleInfo(styleId, languageId, styleText)}; {@link #create} makes a style that is
 * not in a table. Bold, italic, colour, size and indent are read from the declarations.
 */
public class SldStyleInfo {

    /** The size of a style that gives none, in percent of the article's font size. */
    private static final int NORMAL_SIZE = 100;

    /** Styles with the same id look the same, even at different indexes of the table. */
    private final int styleId;
    /** Id of the language of the text written in this style. */
    private final int language;
    /** The CSS declarations, without braces. */
    private final String styleText;
    private boolean bold;
    private boolean italic;
    /** Colour as 0xRRGGBB; black when none is given. */
    private int color;
    /** Font size in percent of the article's font size. */
    private int size = NORMAL_SIZE;
    /** Left indent in pixels. */
    private int indent;

    public SldStyleInfo(int styleId, int language, String styleText) {
        this.styleId = styleId;
        this.language = language;
        this.styleText = styleText == null ? "" : styleText.trim();
        for (String declaration : this.styleText.split(";")) {
            int colon = declaration.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String name = declaration.substring(0, colon).trim().toLowerCase(Locale.ENGLISH);
            String value = declaration.substring(colon + 1).trim().toLowerCase(Locale.ENGLISH);
            if (name.equals("font-weight")) {
                bold = value.equals("bold") || value.compareTo("600") >= 0 && Character.isDigit(value.charAt(0));
            } else if (name.equals("font-style")) {
                italic = value.equals("italic") || value.equals("oblique");
            } else if (name.equals("color") && value.matches("#[0-9a-f]{6}")) {
                color = Integer.parseInt(value.substring(1), 16);
            } else if (name.equals("font-size") && value.matches("\\d+%")) {
                size = Integer.parseInt(value.substring(0, value.length() - 1));
            } else if (name.equals("margin-left") && value.matches("\\d+px")) {
                indent = Integer.parseInt(value.substring(0, value.length() - 2));
            }
        }
    }

    /**
     * Makes a style from its declarations (null gives a plain style). With normalSize the size is
     * the article's own, whatever the declarations say.
     */
    public static SldStyleInfo create(String styleText, int styleId, boolean normalSize) {
        SldStyleInfo info = new SldStyleInfo(styleId, 0, styleText);
        if (normalSize) {
            info.size = NORMAL_SIZE;
        }
        return info;
    }

    /**
     * The style's font size as a CSS value, such as "120%".
     */
    public static String fontSizeOf(SldStyleInfo info) {
        return info.size + "%";
    }

    public String getStyleText() {
        return styleText;
    }

    public int getStyleId() {
        return styleId;
    }

    public int getLanguage() {
        return language;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public int getColor() {
        return color;
    }

    public int getIndent() {
        return indent;
    }

    /**
     * The CSS declaration block, braces included, as written after a selector.
     */
    @Override
    public String toString() {
        return "{" + styleText + "}";
    }
}
