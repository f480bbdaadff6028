package com.evrivo.translation;

import com.evrivo.core.WordItem;

import java.util.ArrayList;

/**
 * The words shown one after another in the article view, to step back and forward through.
 */
public class NavigationHistory {

    private final ArrayList<WordItem> items = new ArrayList<WordItem>();
    /** Index of the word shown, -1 before the first. */
    private int position = -1;

    /**
     * Records a shown word after the current one; the words ahead of the current one are dropped.
     */
    public void add(WordItem item) {
        items.subList(position + 1, items.size()).clear();
        items.add(item);
        position = items.size() - 1;
    }

    public boolean hasPrevious() {
        return position > 0;
    }

    public boolean hasNext() {
        return position < items.size() - 1;
    }

    public void reset() {
        items.clear();
        position = -1;
    }

    /**
     * Steps back; null when there is no earlier word.
     */
    public WordItem findPrevious() {
        return hasPrevious() ? items.get(--position) : null;
    }

    /**
     * Steps forward; null when there is no later word.
     */
    public WordItem findNext() {
        return hasNext() ? items.get(++position) : null;
    }
}
