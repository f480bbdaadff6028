package com.evrivo.core;

import com.evrivo.core.storage.FavoritesStore;
import com.evrivo.core.storage.HistoryStore;

/**
 * Once the engine is loaded: keys the stored history and favourites anew if the dictionary, the
 * licence or the app changed
 */
final class PrepareTask implements Runnable {
    private final DictionaryManager manager;

    PrepareTask(DictionaryManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        HistoryStore.refreshHistory(manager.context, manager.getEngine(), false);
        FavoritesStore.refreshFavorites(manager.context, manager.getEngine(), false);
    }
}
