package com.evrivo.translation;

/**
 * Characters of an article's text that are not part of a word as it is looked up: stress
 * accents, soft hyphens and zero-width marks.
 */
public final class TextFilter {

    private TextFilter() {
    }

    public static boolean isSkipped(char c) {
        switch (c) {
            case '\u0300': // combining grave accent (stress)
            case '\u0301': // combining acute accent (stress)
            case '\u00ad': // soft hyphen
            case '\u200b': // zero-width space
            case '\u200c': // zero-width non-joiner
            case '\u200d': // zero-width joiner
            case '\ufeff': // zero-width no-break space
                return true;
            default:
                return false;
        }
    }
}
