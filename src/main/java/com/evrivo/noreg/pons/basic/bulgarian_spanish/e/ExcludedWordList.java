package com.evrivo.noreg.pons.basic.bulgarian_spanish.e;

import java.util.Collections;
import java.util.Set;

/**
 * Languages whose word lists the games leave out: none in this app
 */
public final class ExcludedWordList {
    public static final Set<String> excludedLanguages = Collections.emptySet();

    private ExcludedWordList() {
    }
}
