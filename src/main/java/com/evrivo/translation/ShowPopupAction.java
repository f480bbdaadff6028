package com.evrivo.translation;

/**
 * Shows an entry of a popup dictionary, on the main thread.
 */
final class ShowPopupAction implements Runnable {

    private final JsBridge bridge;
    private final int dictId;
    private final int entryId;

    ShowPopupAction(JsBridge bridge, int dictId, int entryId) {
        this.bridge = bridge;
        this.dictId = dictId;
        this.entryId = entryId;
    }

    @Override
    public void run() {
        bridge.translation.controller.showPopupWord(dictId, entryId);
    }
}
