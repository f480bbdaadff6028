package com.evrivo.core;

import android.util.Base64;

/**
 * Base64 for data URIs.
 */
public final class Base64Util {

    private Base64Util() {
    }

    /**
     * The bytes in Base64, on one line.
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
