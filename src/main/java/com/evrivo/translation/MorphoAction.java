package com.evrivo.translation;

import com.evrivo.core.WordItem;
import com.evrivo.morphology.LookupResult;
import com.evrivo.morphology.MorphologyLookup;

import java.util.LinkedList;

/**
 * Shows the article of the shown word's base form, found by the morphological search, on the
 * main thread. Nothing happens when the search finds none.
 */
final class MorphoAction implements Runnable {

    private final JsBridge bridge;

    MorphoAction(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        WordItem item = bridge.translation.getCurrentItem();
        if (item == null) {
            return;
        }
        LinkedList results = MorphologyLookup.lookup(bridge.translation.controller.getCachedDictionary(), item.getWord());
        if (!results.isEmpty() && !((LookupResult) results.getFirst()).matches.isEmpty()) {
            bridge.translation.controller.prepareWord((WordItem) ((LookupResult) results.getFirst()).matches.getFirst());
        }
    }
}
