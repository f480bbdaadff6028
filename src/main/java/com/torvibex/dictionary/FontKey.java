package com.torvibex.dictionary;

/**
 * Key of loaded font
 *
 */
final class FontKey implements Comparable {
    /** font family */
    final String family;

    /** italic style? */
    final boolean italic;

    /** weight is equal to 700 */
    final boolean bold;

    /**
     * Constructor
     * @param family the family
     * @param italic style
     * @param bold   weight
     */
    FontKey(String family, boolean italic, boolean bold) {
        this.family = family;
        this.italic = italic;
        this.bold = bold;
    }

    /**
     * Ordering is italic first, then bold, then family, with false before true; TreeMap and
     * TreeSet rely on this alone, as equals and hashCode are not overridden.
     */
    @Override
    public final int compareTo(Object other) {
        if (italic != ((FontKey) other).italic) {
            return (italic ? 1 : -1);
        }

        if (bold != ((FontKey) other).bold) {
            return (bold ? 1 : -1);
        }

        // Family names compare case-sensitively; a null family throws here.
        return family.compareTo(((FontKey) other).family);
    }
}
