package com.torvibex.dictionary;

import com.evrivo.translation.LinkTarget;

import java.util.Iterator;
import java.util.concurrent.Callable;

/**
 * True when any tab's listId equals the link's listId. tabBar.tabs must already exist, because
 * iterating a null list throws.
 */
final class VerbtabellenHasTabCallable
  implements Callable<Boolean>
{
  final WordsFragmentVerbtabellen verbtabellen;
  final LinkTarget translation;
  
  VerbtabellenHasTabCallable(WordsFragmentVerbtabellen paramWordsFragmentVerbtabellen, LinkTarget paramTranslationLink)
  {
    this.verbtabellen = paramWordsFragmentVerbtabellen;
    this.translation = paramTranslationLink;
  }
  
  @Override
  public final Boolean call()
  {
    Iterator<TabHolder> localIterator = this.verbtabellen.tabBar.tabs.iterator();
    while (localIterator.hasNext()) {
      if (this.translation.dictId == ((TabHolder)localIterator.next()).tabInfo.listId) {
        return Boolean.valueOf(true);
      }
    }
    return Boolean.valueOf(false);
  }
}
