package com.evrivo.translation;

/**
 * A word's title as a running head or list row shows it: the main text and an optional second
 * line written in italics.
 */
public class TranslationResult {

    /** The main text, as HTML. */
    public final String text;
    /** The second line, as HTML; null or empty for none. */
    public final String secondaryText;

    public TranslationResult(String text, String secondaryText) {
        this.text = text;
        this.secondaryText = secondaryText;
    }
}
