package com.evrivo.core.storage;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.spell_game.WordStat;

/**
 * Takes the stored word stats one by one
 */
public interface WordStatCallback {
    void onEntry(WordStat entry);
}
