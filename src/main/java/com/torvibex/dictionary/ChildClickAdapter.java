package com.torvibex.dictionary;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Callback adapter.
 * to catch click on word in dictionary word list fragment
 *
 */
final class ChildClickAdapter implements ExpandableListView.OnChildClickListener {

    /** save attachment in listener internal field */
    final DictionaryItemClickListener listener;

    /** save fragment in listener internal field */
    final WordsFragmentDictionary fragment;

    /** link dictionary and it's listener */
    ChildClickAdapter(WordsFragmentDictionary fragment, DictionaryItemClickListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        // pass the click on the child to the item listener
        listener.onItemClick(null, null, childPosition, -1);
        // true marks the click as handled, so the list does no default handling.
        return true;
    }
}
