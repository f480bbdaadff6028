/*
 * Forwards an item selection to the picture dictionary first, then calls select on the item with
 * the same id, so the dictionary sees the item before select runs.
 */
package com.evrivo.branding.wordsfragments;

import com.evrivo.core.ui.ItemSelectionListener;
import com.evrivo.core.ui.SelectableItem;

final class ItemActionListener implements ItemSelectionListener {

    final WordsFragmentPONSPictureDictionary dictionary;

    ItemActionListener(WordsFragmentPONSPictureDictionary dictionary) {
        this.dictionary = dictionary;
    }

    @Override
    public final void onItemSelected(SelectableItem item, int id) {
        dictionary.onItemSelected(item, id);
        item.select(id);
    }

}
