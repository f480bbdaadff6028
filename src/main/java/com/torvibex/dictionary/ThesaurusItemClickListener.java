/*
 * Handles taps in the thesaurus list by one of three paths. In headword mode with a
 * spelling-search adapter, the tapped word starts a new search and the current search is finished.
 * A wildcard item is applied and shown. Any other item is opened and selected.
 */
package com.torvibex.dictionary;

import com.evrivo.core.SearchMode;
import com.evrivo.core.WordItem;
import com.evrivo.core.list.ListItemClickListener;
import com.evrivo.core.list.SpanFormatter;
import com.evrivo.core.list.WordListView;
import com.evrivo.mode.ListMode;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.AppUtils;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.SearchLauncher;

final class ThesaurusItemClickListener
  implements ListItemClickListener
{
  final WordsFragmentThesaurus thesaurus;
  
  ThesaurusItemClickListener(WordsFragmentThesaurus thesaurus)
  {
    this.thesaurus = thesaurus;
  }
  
  @Override
  public final void onItemClick(WordListView list, int position)
  {
    SpanFormatter formatter;
    // The formatter comes from the fragment's own word list, not the clicked list, and stays null
    // when that adapter does not implement SpanFormatter.
    if ((this.thesaurus.wordList.getAdapter() instanceof SpanFormatter)) {
      formatter = (SpanFormatter)this.thesaurus.wordList.getAdapter();
    } else {
      formatter = null;
    }
    WordItem item = (WordItem)list.getAdapter().getItem(position);
    if ((item != null) && (this.thesaurus.listMode == ListMode.HEADWORD) && (formatter != null) && (SearchMode.SpellingSearch.equals(formatter.getSearchMode())))
    {
      SearchLauncher.startSearch(this.thesaurus.context, item.getWord());
      AppUtils.finishSearch(this.thesaurus.context);
      return;
    }
    if ((item != null) && (item.isWildcard()))
    {
      this.thesaurus.applyWildcard(item);
      // Highlighting is cleared only when the navigation state has a path to go back along.
      if (this.thesaurus.navigationState.canGoBack()) {
        item.setHighlighted(false);
      }
      WordsFragmentThesaurus.showItem(this.thesaurus, item);
      return;
    }
    this.thesaurus.openWord(item, true);
    this.thesaurus.selectItem(position, false, true, false);
  }
}
