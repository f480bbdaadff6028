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
     * @param _family the family
     * @param _italic style
     * @param _bold   weight
     */
    FontKey(String _family, boolean _italic, boolean _bold) {
        family = _family;
        italic = _italic;
        bold = _bold;
    }

    /**
     * Ordering is italic first, then bold, then family, with false before true; TreeMap and
     * TreeSet rely on this alone, as equals and hashCode are not overridden.
     */
    @Override
    public final int compareTo(Object fk ) {
        if (italic != ((FontKey) fk).italic) {
            return (italic ? 1 : -1);
        }

        if (bold != ((FontKey) fk).bold) {
            return (bold ? 1 : -1);
        }

        // Family names compare case-sensitively; a null family throws here.
        return family.compareTo(((FontKey) fk).family);
    }
}
