package com.torvibex.dictionary;

import com.evrivo.core.WordItem;
import com.evrivo.core.WordItemMapper;

/**
 * Like ThesaurusTranslationMapper, but with a plain string given at construction.
 */
final class ThesaurusStringMapper
  implements WordItemMapper
{
  final WordsFragmentThesaurus thesaurus;
  final String translation;
  
  ThesaurusStringMapper(WordsFragmentThesaurus paramWordsFragmentThesaurus, String paramString)
  {
    this.thesaurus = paramWordsFragmentThesaurus;
    this.translation = paramString;
  }
  
  @Override
  public final WordItem map(WordItem paramWordItem)
  {
    return paramWordItem.setTranslation(this.translation);
  }
}
