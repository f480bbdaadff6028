package com.evrivo.translation;

import com.evrivo.core.WordItem;

/**
 * Pronounces the word of the shown article, on the main thread, as its sound link does.
 */
final class PronounceAction implements Runnable {

    private final JsBridge bridge;

    PronounceAction(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        WordItem item = bridge.translation.getCurrentItem();
        if (item != null) {
            bridge.translation.controller.lookUpWord(item.getRealListId(), item.getSourceIndex());
        }
    }
}
