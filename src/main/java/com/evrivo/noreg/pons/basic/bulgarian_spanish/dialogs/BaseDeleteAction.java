/*
 * Declares the delete step for dictionary bases. DeleteBaseRunnable calls it, and only a true
 * result makes it remove the item's view and refresh the sections.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.DictionaryBase;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameEntry;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;

public interface BaseDeleteAction
{
  Boolean tryDeleteBases(BaseManager manager, LanguagePair languagePair, DictionaryBase[] dictionaries, GameEntry entry);
}
