/*
 * Tells whether any tab in the verb-table fragment's bar has a list id equal to the link's
 * dictionary id, stopping at the first match.
 */
package com.torvibex.dictionary;

import com.evrivo.translation.LinkTarget;

import java.util.Iterator;
import java.util.concurrent.Callable;

final class VerbtabellenHasTabCallable
  implements Callable<Boolean>
{
  final WordsFragmentVerbtabellen verbtabellen;
  final LinkTarget link;
  
  VerbtabellenHasTabCallable(WordsFragmentVerbtabellen verbtabellen, LinkTarget link)
  {
    this.verbtabellen = verbtabellen;
    this.link = link;
  }
  
  @Override
  public final Boolean call()
  {
    // Needs at least one addTab call, since the tab list is null until then.
    Iterator<TabHolder> tabs = this.verbtabellen.tabBar.tabs.iterator();
    while (tabs.hasNext()) {
      if (this.link.dictId == tabs.next().tabInfo.listId) {
        return true;
      }
    }
    return false;
  }
}
