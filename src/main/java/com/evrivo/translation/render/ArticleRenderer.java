package com.evrivo.translation.render;

import com.evrivo.translation.BlockCollector;

import java.util.ArrayList;

/**
 * Writes the body of an article from its collected blocks.
 */
public abstract class ArticleRenderer {

    /** The blocks to write. */
    protected BlockCollector blocks;
    /** Class ids of the blocks to write; null or empty writes every block. */
    protected ArrayList categories;

    public void setBlocks(BlockCollector blocks) {
        this.blocks = blocks;
    }

    public void setCategories(ArrayList categories) {
        this.categories = categories;
    }

    /**
     * Called once before render.
     */
    public abstract void prepare();

    public abstract void render();

    /**
     * Drops the blocks; the renderer is not used again.
     */
    public void destroy() {
        blocks = null;
        categories = null;
    }
}
