package com.torvibex.dictionary;

import com.evrivo.core.SearchMode;
import com.evrivo.core.WordItem;
import com.evrivo.core.list.ListItemClickListener;
import com.evrivo.core.list.SpanFormatter;
import com.evrivo.core.list.WordListView;
import com.evrivo.mode.ListMode;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.AppUtils;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.SearchLauncher;

/**
 * Routes a tap on a thesaurus row to a new search, a wildcard expansion or opening the word.
 */
final class ThesaurusItemClickListener
  implements ListItemClickListener
{
  final WordsFragmentThesaurus thesaurus;
  
  ThesaurusItemClickListener(WordsFragmentThesaurus paramWordsFragmentThesaurus)
  {
    this.thesaurus = paramWordsFragmentThesaurus;
  }
  
  @Override
  public final void onItemClick(WordListView paramWordListView, int paramInt)
  {
    SpanFormatter localSpanFormatter;
    // The search mode comes from the fragment's own list adapter, while the tapped item comes from
    // the clicked view.
    if ((this.thesaurus.wordList.getAdapter() instanceof SpanFormatter)) {
      localSpanFormatter = (SpanFormatter)this.thesaurus.wordList.getAdapter();
    } else {
      localSpanFormatter = null;
    }
    WordItem localWordItem = (WordItem)paramWordListView.getAdapter().getItem(paramInt);
    // In headword mode during spelling search, a tap starts a fresh search for that word and ends
    // the current one.
    if ((localWordItem != null) && (this.thesaurus.listMode == ListMode.HEADWORD) && (localSpanFormatter != null) && (SearchMode.SpellingSearch.equals(localSpanFormatter.getSearchMode())))
    {
      SearchLauncher.startSearch(this.thesaurus.context, localWordItem.getWord());
      com.evrivo.noreg.pons.basic.bulgarian_spanish.AppUtils.finishSearch(this.thesaurus.context);
      return;
    }
    if ((localWordItem != null) && (localWordItem.isWildcard()))
    {
      this.thesaurus.applyWildcard(localWordItem);
      // Highlighting is cleared only when the path is non-empty after the wildcard has been
      // applied.
      if (this.thesaurus.navigationState.canGoBack()) {
        localWordItem.setHighlighted(false);
      }
      WordsFragmentThesaurus.showItem(this.thesaurus, localWordItem);
      return;
    }
    this.thesaurus.openWord(localWordItem, true);
    this.thesaurus.selectItem(paramInt, false, true, false);
  }
}
