package com.evrivo.translation;

import com.evrivo.core.DictionaryUtils;

/**
 * Opens the app's page in the store, where the full version is bought, on the main thread.
 */
final class BuyAppAction implements Runnable {

    private final JsBridge bridge;

    BuyAppAction(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        DictionaryUtils.openMarket(bridge.translation.activity, bridge.translation.activity.getPackageName());
    }
}
