package com.evrivo.jni.engine;

import com.evrivo.wrappers.engine.JNIEngine;

/**
 * What the engine supports for a kind of word list
 */
public final class EngineHelper {

    private EngineHelper() {
    }

    /** Whether reversed hits from a list of this kind carry their own article (full-text lists). */
    public static boolean isSupported(JNIEngine.eWordListType kind) {
        return kind == JNIEngine.eWordListType.FULL_TEXT_AUXILIARY;
    }
}
