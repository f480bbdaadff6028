package com.evrivo.noreg.pons.basic.bulgarian_spanish.sections;

/**
 * Which content sections a list shows
 */
public enum SectionFilter {
    ALL,
    VERBTABELLEN,
    AEB,
    GRAMMATIK
}
