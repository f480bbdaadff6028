package com.evrivo.core;

import android.content.Context;

import com.evrivo.translation.blocks.Block;
import com.evrivo.wrappers.engine.EngineListener;

/**
 * Takes the engine's article (event 0, the blocks, event 65535) to the session's manager
 */
public class EngineCallback implements EngineListener {
    /** the session whose manager builds the article */
    private final EngineSession session;

    public EngineCallback(Context context, EngineSession session) {
        this.session = session;
    }

    @Override
    public void onEvent(int event) {
        if (session.getManager() != null) {
            session.getManager().handleAction(event);
        }
    }

    @Override
    public boolean onBlock(Block block) {
        return session.getManager() != null && session.getManager().addArticleBlock(block);
    }
}
