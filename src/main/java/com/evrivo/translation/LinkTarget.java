package com.evrivo.translation;

/**
 * Where a link of an article leads: an entry of a dictionary, opened as the link type says, with
 * the anchor to scroll to.
 */
public class LinkTarget {

    public final LinkType type;
    /** Id of the dictionary (word list) holding the entry. */
    public final int dictId;
    /** Index of the entry in that dictionary. */
    public final int entryId;
    /** The anchor in the target article, null for none. */
    public final String anchor;
    /** The word the link leads to: the anchor, which names it. */
    public final String text;

    public LinkTarget(LinkType type, int dictId, int entryId, String anchor) {
        this.type = type;
        this.dictId = dictId;
        this.entryId = entryId;
        this.anchor = anchor;
        this.text = anchor;
    }
}
