package com.torvibex.dictionary;

import com.evrivo.core.WordItem;
import com.evrivo.core.WordItemMapper;
import com.evrivo.translation.LinkTarget;

/**
 * Sets each mapped item's translation to the link's text and returns the result of setTranslation.
 */
final class ThesaurusTranslationMapper
  implements WordItemMapper
{
  final WordsFragmentThesaurus thesaurus;
  final LinkTarget translation;
  
  ThesaurusTranslationMapper(WordsFragmentThesaurus paramWordsFragmentThesaurus, LinkTarget paramTranslationLink)
  {
    this.thesaurus = paramWordsFragmentThesaurus;
    this.translation = paramTranslationLink;
  }
  
  @Override
  public final WordItem map(WordItem paramWordItem)
  {
    return paramWordItem.setTranslation(this.translation.text);
  }
}
