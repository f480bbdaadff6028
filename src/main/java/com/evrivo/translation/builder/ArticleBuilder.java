package com.evrivo.translation.builder;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.evrivo.translation.blocks.Block;

/**
 * Builds a word's article from the blocks the engine hands over: startBuilding on the engine's
 * event 0, addBlock for each block, endBuilding on event 65535; then the result is read as HTML
 * or as styled text.
 */
public abstract class ArticleBuilder {

    public abstract ArticleBuilder startBuilding();

    public abstract ArticleBuilder endBuilding();

    /**
     * The article as styled text, null for a builder that writes HTML only.
     */
    public abstract SpannableStringBuilder getSpannedText();

    /**
     * The article as HTML, null for a builder that writes styled text only.
     */
    public abstract String getHtml();

    /**
     * Takes one block of the article; returns whether it was taken. A block without a type is
     * refused.
     */
    public boolean addBlock(Block block) {
        return block.type != null;
    }

    /**
     * Drops what was built.
     */
    public void reset() {
    }

    /**
     * A block's text as it is written to the page: HTML-escaped, empty for none.
     */
    protected String prepareText(String text) {
        return text == null ? "" : TextUtils.htmlEncode(text);
    }
}
