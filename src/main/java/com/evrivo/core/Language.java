package com.evrivo.core;

import com.evrivo.wrappers.engine.JNIEngine;

/**
 * The languages the app knows: each with its code (also the key words are stored under) and the
 * engine's id for it
 */
public enum Language {
    Bulgarian("bg"), Spanish("es"), English("en"), German("de"), Chinese("zh"), Japanese("ja"), Korean("ko");

    /** the two-letter code */
    public final String code;
    /** the code as the catalog names languages */
    public final String languageCode;
    /** the key a stored word's language is written under; the same as the code */
    public final String languageKey;
    /** the engine's id of the language */
    public final int id;
    /** the ISO 639-1 code; the same as the code */
    public final String isoCode;

    Language(String code) {
        this.code = code;
        this.languageCode = code;
        this.languageKey = code;
        this.id = JNIEngine.languageId(code);
        this.isoCode = code;
    }

    /** The language with this engine id, null when none. */
    public static Language fromId(int id) {
        for (Language language : values()) {
            if (language.id == id) {
                return language;
            }
        }
        return null;
    }

    /** The language with this code, null when none. */
    public static Language fromCode(String code) {
        for (Language language : values()) {
            if (language.code.equalsIgnoreCase(code)) {
                return language;
            }
        }
        return null;
    }
}
