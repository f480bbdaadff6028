/*
 * WordItemMapper that sets the held link's text as each item's translation; the text is read from
 * the LinkTarget at every map call.
 */
package com.torvibex.dictionary;

import com.evrivo.core.WordItem;
import com.evrivo.core.WordItemMapper;
import com.evrivo.translation.LinkTarget;

final class ThesaurusTranslationMapper
  implements WordItemMapper
{
  final WordsFragmentThesaurus thesaurus;
  final LinkTarget link;
  
  ThesaurusTranslationMapper(WordsFragmentThesaurus thesaurus, LinkTarget link)
  {
    this.thesaurus = thesaurus;
    this.link = link;
  }
  
  @Override
  public final WordItem map(WordItem item)
  {
    return item.setTranslation(this.link.text);
  }
}
