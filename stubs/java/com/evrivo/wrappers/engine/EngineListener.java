package com.evrivo.wrappers.engine;

import com.evrivo.translation.blocks.Block;

/**
 * Stand-in for the native dictionary engine's callback interface (part of the engine's Java
 * wrapper): the engine hands an article over as event 0, one block after another, event 65535.
 */
public interface EngineListener {
    /** An article event: 0 starts an article, 65535 ends it. */
    void onEvent(int event);

    /** One block of the article; true when it was taken. */
    boolean onBlock(Block block);
}
