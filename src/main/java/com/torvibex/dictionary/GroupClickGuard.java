package com.torvibex.dictionary;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Ignore the click on a dictionary group if the group is expanded
 *
 */
final class GroupClickGuard implements ExpandableListView.OnGroupClickListener {
    /** the dictionary */
    final WordsFragmentDictionary fragment;

    /**
     * Constructor
     */
    GroupClickGuard(WordsFragmentDictionary fragment) {
        this.fragment = fragment;
    }

    /**
     * Ignore the onclick event if the group is expanded.
     */
    @Override
    public final boolean onGroupClick(
            ExpandableListView parent,
            View clicked,
            int groupPosition,
            long id) {
        // Returning true consumes the click, so an expanded group stays expanded; a collapsed
        // group returns false and expands as usual.
        return parent.isGroupExpanded(groupPosition);
    }
}
