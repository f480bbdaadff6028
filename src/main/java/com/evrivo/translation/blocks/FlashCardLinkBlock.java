package com.evrivo.translation.blocks;

/**
 * A word of the article that the flash-card dictionary is to learn; it is not shown. The builder
 * queues the blocks not yet {@link #registered} in ElementBuilder.getFlashCardLinks().
 * <p>
 * How it is made: {@code new FlashCardLinkBlock(word, entryId, registered)}.
 */
public class FlashCardLinkBlock extends Block {

    /** Index of the word's entry in its dictionary. */
    public int entryId;
    /** True when the flash-card dictionary already holds the word. */
    public boolean registered;

    public FlashCardLinkBlock(String word, int entryId, boolean registered) {
        super(BlockType.EBlockTypeFlashCardLink, word, 0);
        this.entryId = entryId;
        this.registered = registered;
    }
}
