package com.evrivo.translation.filter;

import com.evrivo.translation.blocks.Block;

/**
 * Decides which blocks of an article are shown
 */
public interface BlockFilter {

    /** Whether the block is shown. */
    boolean accept(Block block);
}
