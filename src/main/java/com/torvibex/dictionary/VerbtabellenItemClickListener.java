package com.torvibex.dictionary;

import com.evrivo.core.WordItem;
import com.evrivo.core.list.ListItemClickListener;
import com.evrivo.core.list.WordListView;

final class VerbtabellenItemClickListener
  implements ListItemClickListener
{
  final WordsFragmentVerbtabellen verbtabellen;
  
  VerbtabellenItemClickListener(WordsFragmentVerbtabellen paramWordsFragmentVerbtabellen)
  {
    this.verbtabellen = paramWordsFragmentVerbtabellen;
  }
  
  @Override
  public final void onItemClick(WordListView paramWordListView, int paramInt)
  {
    // A wildcard row steps back one level, dropping one history entry and one path element. Other
    // rows are selected instead. Either way, the word is opened afterwards.
    WordItem localWordItem = (WordItem)paramWordListView.getAdapter().getItem(paramInt);
    if (localWordItem.isWildcard()) {
      this.verbtabellen.navigationState.restoreState();
    } else {
      this.verbtabellen.selectItem(paramInt, false, true, false);
    }
    this.verbtabellen.openWord(localWordItem, true);
  }
}
