package com.torvibex.dictionary;

import com.evrivo.translation.LinkTarget;

import java.util.Iterator;
import java.util.concurrent.Callable;

/**
 * Returns the first tab whose listId equals the link's listId, or null when none matches. It uses
 * the same match as VerbtabellenHasTabCallable.
 */
final class VerbtabellenFindTabCallable
  implements Callable<TabHolder>
{
  final WordsFragmentVerbtabellen verbtabellen;
  final LinkTarget translation;
  
  VerbtabellenFindTabCallable(WordsFragmentVerbtabellen paramWordsFragmentVerbtabellen, LinkTarget paramTranslationLink)
  {
    this.verbtabellen = paramWordsFragmentVerbtabellen;
    this.translation = paramTranslationLink;
  }
  
  @Override
  public final TabHolder call()
  {
    Iterator<TabHolder> localIterator = this.verbtabellen.tabBar.tabs.iterator();
    while (localIterator.hasNext())
    {
      TabHolder localTabHolder = (TabHolder)localIterator.next();
      if (this.translation.dictId == localTabHolder.tabInfo.listId) {
        return localTabHolder;
      }
    }
    return null;
  }
}
