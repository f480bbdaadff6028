package com.evrivo.translation;

/**
 * Scrolls the article page to its first highlight, on the main thread.
 */
final class ScrollHighlightAction implements Runnable {

    private final JsBridge bridge;

    ScrollHighlightAction(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.translation.scrollToFirstHighlight();
    }
}
