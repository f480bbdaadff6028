package com.evrivo.core;

/**
 * Sections of a dictionary's content beside the word list
 */
public enum ContentSection {
    /** verb tables */
    VERBTABELLEN,
    AEB,
    /** grammar */
    GRAMMATIK
}
