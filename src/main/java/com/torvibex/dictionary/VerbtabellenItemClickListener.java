/*
 * Handles verb-table list taps: a wildcard item first steps the navigation state back one level,
 * any other item is selected, and in both cases the item is then opened.
 */
package com.torvibex.dictionary;

import com.evrivo.core.WordItem;
import com.evrivo.core.list.ListItemClickListener;
import com.evrivo.core.list.WordListView;

final class VerbtabellenItemClickListener
  implements ListItemClickListener
{
  final WordsFragmentVerbtabellen verbtabellen;
  
  VerbtabellenItemClickListener(WordsFragmentVerbtabellen verbtabellen)
  {
    this.verbtabellen = verbtabellen;
  }
  
  @Override
  public final void onItemClick(WordListView list, int position)
  {
    WordItem item = (WordItem)list.getAdapter().getItem(position);
    if (item.isWildcard()) {
      this.verbtabellen.navigationState.restoreState();
    } else {
      this.verbtabellen.selectItem(position, false, true, false);
    }
    this.verbtabellen.openWord(item, true);
  }
}
