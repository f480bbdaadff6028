package com.torvibex.dictionary;

import com.evrivo.core.WordItem;
import com.evrivo.core.WordItemMapper;
import com.evrivo.translation.TranslationLink;

/**
 * Sets each mapped item's translation to the link's text and returns the result of setTranslation.
 */
final class ThesaurusTranslationMapper
  implements WordItemMapper
{
  final WordsFragmentThesaurus thesaurus;
  final TranslationLink translation;
  
  ThesaurusTranslationMapper(WordsFragmentThesaurus paramWordsFragmentThesaurus, TranslationLink paramTranslationLink)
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
