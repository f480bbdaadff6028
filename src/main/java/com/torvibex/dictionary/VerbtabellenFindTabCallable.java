/*
 * Looks for the first tab in the verb-table fragment's bar whose list id equals the link's
 * dictionary id, returning null when none matches.
 */
package com.torvibex.dictionary;

import com.evrivo.translation.LinkTarget;

import java.util.Iterator;
import java.util.concurrent.Callable;

final class VerbtabellenFindTabCallable
  implements Callable<TabHolder>
{
  final WordsFragmentVerbtabellen verbtabellen;
  final LinkTarget link;
  
  VerbtabellenFindTabCallable(WordsFragmentVerbtabellen verbtabellen, LinkTarget link)
  {
    this.verbtabellen = verbtabellen;
    this.link = link;
  }
  
  @Override
  public final TabHolder call()
  {
    // The bar's tab list is null until addTab has run once, so this needs at least one added tab.
    Iterator<TabHolder> tabs = this.verbtabellen.tabBar.tabs.iterator();
    while (tabs.hasNext())
    {
      TabHolder tab = tabs.next();
      if (this.link.dictId == tab.tabInfo.listId) {
        return tab;
      }
    }
    return null;
  }
}
