/*
 * Publisher constants with a lenient lookup from display names.
 */
package com.evrivo.core;

import java.util.Locale;

public enum DictionaryPublisher {

    _DEFAULT,
    CAMBRIDGE,
    CAMBRIDGE_RU_PL_TR,
    DUDEN,
    HARRAP,
    PONS,
    LANGENSCHEIDT,
    BERLITZ,
    MONDADORI,
    WAHRIG,
    REDHOUSE,
    OLDAE,
    OLT,
    VAN_DALE,
    OXFORD_GRAMMAR,
    DROFA,
    KUZNETSOV,
    EVRIVO,
    EVRIVO_PHRASEBOOK,
    MYJMK,
    OALD9,
    KOSCIUSZKO,
    PONS_PICTURE_DICTIONARY,
    ECOVIT_KIADO,
    VAN_DALE_GROTE,
    LANGENSCHEIDT_PICTURE_TALK;

    /**
     * Spaces and hyphens become underscores and the name is upper-cased in English locale, so "van
     * dale" gives VAN_DALE; an unknown name, or a null one (the replace call throws), falls back
     * to _DEFAULT.
     */
    static public DictionaryPublisher fromName(String name) {
        try {
            return DictionaryPublisher.valueOf(name.replace(" ", "_")
                    .replace("-", "_")
                    .toUpperCase(Locale.ENGLISH)
            );
        } catch (Exception ex) {
            return _DEFAULT;
        }
    }

}
