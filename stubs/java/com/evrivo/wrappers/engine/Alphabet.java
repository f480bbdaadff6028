package com.evrivo.wrappers.engine;

/**
 * Stand-in for the native dictionary engine's alphabet kinds (part of the engine's Java wrapper):
 * the script a word list is written in. The sample dictionary writes Latin and Cyrillic lists.
 */
public enum Alphabet {
    EAlphabet_Latin,
    EAlphabet_Cyrillic,
    EAlphabet_Chin_Pinyin,
    EAlphabet_Chin_Hierogliph,
    EAlphabet_Kore_Pinyin,
    EAlphabet_Kore_Hangul,
    EAlphabet_Japa_Romanji,
    EAlphabet_Japa_Kana,
    EAlphabet_Japa_Kanji
}
