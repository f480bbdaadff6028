package com.evrivo.translation.blocks;

/**
 * One item of a list in an article, such as a numbered translation: a marker ("1.", a bullet)
 * followed by the item's text.
 * <p>
 * How it is made: {@code new ListBlock(marker, markerStyleIndex, text, styleIndex)}; both indexes
 * point into the dictionary's style table, the marker's style is written to the page as well.
 */
public class ListBlock extends Block {

    /** The item's marker, such as "1." or a bullet. */
    public String marker;
    /** Index of the marker's style in the style table. */
    public int markerStyleIndex;

    public ListBlock(String marker, int markerStyleIndex, String text, int styleIndex) {
        super(BlockType.EBlockList, text, styleIndex);
        this.marker = marker;
        this.markerStyleIndex = markerStyleIndex;
    }
}
