package com.evrivo.core.list;

/**
 * Hears the taps on the rows of an ItemListAdapter, by the row's position
 */
public interface ItemClickListener {
    void onItemClick(ItemListAdapter adapter, int position);
}
