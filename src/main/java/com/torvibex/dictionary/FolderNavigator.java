package com.torvibex.dictionary;

import com.evrivo.core.storage.WordListStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The folder of the favourites a screen shows: the path of folder names from the root (empty)
 */
final class FolderNavigator {
    private final FavoritesActivity activity;
    private final List<String> path = new ArrayList<String>();

    FolderNavigator(FavoritesActivity activity) {
        this.activity = activity;
    }

    /** A copy of the path, which a word opened from the folder keeps. */
    List getCurrentFolder() {
        return new ArrayList<String>(path);
    }

    /** The open folder's name; null at the root. */
    String getName() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    void open(String name) {
        path.add(name);
    }

    /** Goes up one level; false at the root. */
    boolean up() {
        if (path.isEmpty()) {
            return false;
        }
        path.remove(path.size() - 1);
        return true;
    }

    /** Lists the folder again in the screen's order (its nearest parent when it is gone). */
    void reload() {
        activity.store.ensureFolderPath(path);
        activity.favoritesAdapter.setItems(WordListStore.readItems(activity.store.queryFavoritesSorted(path, activity.sortOrder),
                LaunchApplication.getInstance().getDictionaryManager().getDictionary()));
    }
}
