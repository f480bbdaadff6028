package com.evrivo.branding.variants;

/**
 * A variant of a word (a regional or spelling form) with a translation of its own; the words of
 * this app's dictionary carry no variant, so none is known
 */
public final class VariantInfo {
    private final String translation;

    private VariantInfo(String translation) {
        this.translation = translation;
    }

    /** The variant of the name; null, as the dictionary names none. */
    public static VariantInfo forName(String name) {
        return null;
    }

    public String getTranslation() {
        return translation;
    }
}
