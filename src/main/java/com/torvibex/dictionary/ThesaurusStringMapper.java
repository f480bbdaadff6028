/*
 * WordItemMapper that sets the translation string fixed at construction on each mapped item and
 * returns what setTranslation returns.
 */
package com.torvibex.dictionary;

import com.evrivo.core.WordItem;
import com.evrivo.core.WordItemMapper;

final class ThesaurusStringMapper
  implements WordItemMapper
{
  final WordsFragmentThesaurus thesaurus;
  final String translation;
  
  ThesaurusStringMapper(WordsFragmentThesaurus thesaurus, String translation)
  {
    this.thesaurus = thesaurus;
    this.translation = translation;
  }
  
  @Override
  public final WordItem map(WordItem item)
  {
    return item.setTranslation(this.translation);
  }
}
