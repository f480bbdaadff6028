/*
 * Declares the move step for dictionary bases, which also receives a ResultCallback.
 * BaseMoveCallback reads a null result as "show the view in the target" and true or false as the
 * outcome of the move.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.DictionaryBase;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ResultCallback;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameEntry;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;

public interface BaseMoveAction
{
  Boolean tryMoveBases(BaseManager manager, LanguagePair languagePair, DictionaryBase[] dictionaries, DictionaryBase dictionary, GameEntry entry, ResultCallback callback);
}
