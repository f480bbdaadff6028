package com.evrivo.core.ui;

/**
 * A view whose items can be marked as chosen, by their id
 */
public interface SelectableItem {
    void select(int id);
}
