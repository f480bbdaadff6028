package com.evrivo.translation;

/**
 * How a link to another entry opens it. A link URL carries the ordinal as its "type" parameter.
 */
public enum LinkType {
    /** Opens the target entry's article. */
    ARTICLE,
    /** Opens the target through its word path in the word lists. */
    PATH
}
