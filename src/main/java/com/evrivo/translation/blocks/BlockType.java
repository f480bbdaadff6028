package com.evrivo.translation.blocks;

/**
 * Kind of an article block, as the engine tags each block it hands over. The kinds that carry
 * more than styled text are made as the subclass named on each constant.
 */
public enum BlockType {
    /** Styled text: headword, pronunciation, part of speech, translation, example. {@link Block}. */
    BlockTypeText,
    /** One item of a list, such as a numbered translation. {@link ListBlock}. */
    EBlockList,
    /** A link to another word's article. {@link LinkBlock}. */
    EBlockTypeLink,
    /** A link that plays a word's sound. {@link LinkBlock}. */
    EBlockTypeSound,
    /** A word the flash-card dictionary is to learn; not shown. {@link FlashCardLinkBlock}. */
    EBlockTypeFlashCardLink,
    /** A script handler for an event of the page's body; not shown. {@link EventHandlerBlock}. */
    EBlockTypeArticleEventHandler
}
