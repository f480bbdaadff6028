/*
 * Orders engine lookup keys by dictionary name, then source language id, then target language id,
 * so they can key a TreeMap. Two keys are equal exactly when that comparison gives zero.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.gameengine;

import android.support.annotation.NonNull;

import com.evrivo.core.Language;

final class EngineKey implements Comparable {
    String dictName;
    Language source;
    Language target;

    /**
     * Builds the languages from numeric ids through Language.fromId.
     */
    public EngineKey(String dictName, int from, int to) {
        this(dictName, Language.fromId(from), Language.fromId(to));
    }

    public EngineKey(String dictName, Language from, Language to) {
        this.dictName = dictName;
        this.source = from;
        this.target = to;
    }

    private int compareKeys(@NonNull EngineKey other) {
        int value = this.dictName.compareTo(other.dictName);
        // The difference of ids is the result; equal names fall through to the source ids, then
        // the target ids.
        if (value == 0 && (value = this.source.id - other.source.id) == 0) {
            value = this.target.id - other.target.id;
        }
        return value;
    }

    @Override
    public final int compareTo(Object obj) {
        return compareKeys((EngineKey) obj);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof EngineKey) && compareKeys((EngineKey) obj) == 0;
    }
}
