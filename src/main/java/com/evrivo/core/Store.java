/*
 * Two store values; the static, mutable CURRENT starts at GOOGLE and can be reassigned.
 */
package com.evrivo.core;

public enum Store {
    GOOGLE,
    SAMSUNG;

    public static Store CURRENT = GOOGLE;
}
