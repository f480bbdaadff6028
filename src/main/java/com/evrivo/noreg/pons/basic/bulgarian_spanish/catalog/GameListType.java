package com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog;

/**
 * The kind of a catalog entry: a dictionary base, a sound pack, a picture pack or a game dictionary
 */
public enum GameListType {
    DICT, SOUND, PICT, GAME
}
