package com.torvibex.dictionary;

import com.evrivo.core.SearchMode;
import com.evrivo.core.WordItem;
import com.evrivo.core.list.ItemClickListener;
import com.evrivo.core.list.ItemListAdapter;
import com.evrivo.core.list.WordListMode;
import com.evrivo.data.ColumnType;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.AppUtils;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.SearchInput;

import java.util.EnumSet;

/**
 * listener of the clicks in the word list */
final class CaldItemClickListener implements ItemClickListener {
    /** reference to outer class */
    final WordsFragmentCald fragment;

    /**
     * the constructor
     * @param fragment the fragment
     */
    CaldItemClickListener(WordsFragmentCald fragment) {
        this.fragment = fragment;
    }

    /**
     * call when an item is clicked
     * @param adapter  The ItemListAdapter.
     * @param position The position in the list.
     */
    @Override
    public final void onItemClick(ItemListAdapter adapter, int position) {
        // mode stays null outside word list mode, which rules out the spelling branch.
        WordListMode mode = null;
        if (fragment.listController.getMode() instanceof WordListMode) {
            mode = (WordListMode) fragment.listController.getMode();
        }

        WordItem item = adapter.getAdapter().getItem(position);
        // In spelling search over full-text or headword columns, a click copies the word text into
        // the search field and hides the keyboard instead of opening the word.
        if (item != null && mode != null
                && SearchMode.SpellingSearch.equals(mode.getSearchMode())
                && EnumSet.of(ColumnType.FULLTEXT, ColumnType.HEADWORD).contains(fragment.searchType)) {
            SearchInput.setQuery(fragment.hostActivity, item.getText());
            AppUtils.hideKeyboard(fragment.hostActivity);

        } else if (item != null && item.isSection()) {
                // if this is section - try open it
            fragment.openSection(item);
            // With the mode switch on, the opened section is shown collapsed.
            if (fragment.modeSwitch.isChecked()) {
                item.setExpanded(false);
            }
            WordsFragmentCald.showSection(fragment, item);

        } else if (item != null && item.hasHighlight()) {
            // The highlight is cleared before the word is shown.
            item.setHighlight(null);
            fragment.showWord(item, true);
            fragment.selectPosition(position, false, true, false);

        } else {
            // item may be null here and is passed on unchanged.
            fragment.showWord(item, true);
            fragment.selectPosition(position, false, true, false);
        }
    }
}
