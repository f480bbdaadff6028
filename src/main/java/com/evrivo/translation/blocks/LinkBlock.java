package com.evrivo.translation.blocks;

import com.evrivo.translation.LinkType;

/**
 * A link in an article, shown as its text. {@link BlockType#EBlockTypeLink} opens the entry
 * {@link #entryId} of the dictionary {@link #dictId} (a "link:" URL), and
 * {@link BlockType#EBlockTypeSound} plays that entry's sound (a "sound:" URL).
 * <p>
 * How it is made: {@code new LinkBlock(BlockType.EBlockTypeLink, text, styleIndex, dictId, entryId,
 * LinkType.ARTICLE)} for a link to another word, {@code new LinkBlock(BlockType.EBlockTypeSound,
 * text, styleIndex, dictId, entryId, null)} for a sound link.
 */
public class LinkBlock extends Block {

    /** Id of the dictionary (word list) that holds the target. */
    public int dictId;
    /** Index of the target entry in that dictionary. */
    public int entryId;
    /** How a word link opens its target; null for sound links. */
    public LinkType linkType;

    public LinkBlock(BlockType type, String text, int styleIndex, int dictId, int entryId, LinkType linkType) {
        super(type, text, styleIndex);
        this.dictId = dictId;
        this.entryId = entryId;
        this.linkType = linkType;
    }
}
