package com.torvibex.dictionary;

import com.evrivo.core.WordItem;
import com.evrivo.core.WordItemMapper;
import com.evrivo.translation.LinkTarget;

/**
 * Sets each mapped item's translation to the link's text and returns the result of setTranslation.
 */
final class VerbtabellenTranslationMapper
  implements WordItemMapper
{
  final WordsFragmentVerbtabellen verbtabellen;
  final LinkTarget link;
  
  VerbtabellenTranslationMapper(WordsFragmentVerbtabellen verbtabellen, LinkTarget link)
  {
    this.verbtabellen = verbtabellen;
    this.link = link;
  }
  
  @Override
  public final WordItem map(WordItem item)
  {
    return item.setTranslation(this.link.text);
  }
}
