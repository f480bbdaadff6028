package com.evrivo.core.storage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The row ids of folders already looked up, by their path
 */
final class FolderCache {
    /** folder row id (null for the root) by path */
    private final Map<List<String>, Integer> ids = new HashMap<>();

    /** True when the path is known; its id is put in out[0]. */
    boolean lookup(List<String> path, Integer[] out) {
        if (!ids.containsKey(path)) {
            return false;
        }
        out[0] = ids.get(path);
        return true;
    }

    void store(List<String> path, Integer id) {
        ids.put(new ArrayList<>(path), id);
    }
}
