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
  final LinkTarget translation;
  
  VerbtabellenTranslationMapper(WordsFragmentVerbtabellen paramWordsFragmentVerbtabellen, LinkTarget paramTranslationLink)
  {
    this.verbtabellen = paramWordsFragmentVerbtabellen;
    this.translation = paramTranslationLink;
  }
  
  @Override
  public final WordItem map(WordItem paramWordItem)
  {
    return paramWordItem.setTranslation(this.translation.text);
  }
}
