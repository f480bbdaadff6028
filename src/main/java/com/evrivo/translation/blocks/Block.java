package com.evrivo.translation.blocks;

/**
 * One element of a word's article as the engine hands it to DictionaryManager.addArticleBlock,
 * between the events 0 and 65535: a run of text in one style of the dictionary's style table.
 * <p>
 * How a block is made: the engine makes a text block with
 * {@code new Block(BlockType.BlockTypeText, text, styleIndex)}, where styleIndex indexes the list
 * of Dictionary.getStyles(); a new line in the article is a "\n" in the text. Before handing the
 * block over it may set {@link #classId}/{@link #classStyle} (a CSS class shared by several
 * blocks) and {@link #foldable}/{@link #folded}. The other kinds are the subclasses
 * {@link ListBlock}, {@link LinkBlock}, {@link FlashCardLinkBlock} and {@link EventHandlerBlock}.
 * ArticleHtmlBuilder.addBlock sets {@link #style} and collects the block for rendering.
 */
public class Block {

    /** The kind of block. */
    public BlockType type;
    /** The text shown, null for blocks that show none. */
    public String text;
    /** Index into the dictionary's style table; the page writes the text with class "S" + index. */
    public int styleIndex;
    /** The style's CSS declarations, set by the builder from the style table. */
    public String style;
    /** CSS class id, written as class "C" + id when {@link #classStyle} is given. */
    public int classId;
    /** CSS declarations of the class, null when the block has no class style. */
    public String classStyle;
    /** True for a text the reader can fold away. */
    public boolean foldable;
    /** True when a foldable text starts folded. */
    public boolean folded;
    /** The engine's code of the block's kind, such as "549A" for a British English speaker. */
    public String code;

    public Block(BlockType type, String text, int styleIndex) {
        this.type = type;
        this.text = text;
        this.styleIndex = styleIndex;
    }

    /**
     * Flash-card links and event handlers carry nothing to show, so they are not rendered.
     */
    public boolean isSkipped() {
        return type == BlockType.EBlockTypeFlashCardLink || type == BlockType.EBlockTypeArticleEventHandler;
    }

    public boolean hasClassStyle() {
        return classStyle != null && classStyle.length() > 0;
    }
}
