package com.evrivo.core.ui;

/**
 * Hears an item of a view being chosen, by its id
 */
public interface ItemSelectionListener {
    void onItemSelected(SelectableItem item, int id);
}
