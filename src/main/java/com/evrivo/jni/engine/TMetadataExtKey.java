/*
 * Identifies a metadata entry by dictionary id, list index and key, and converts it to and from
 * one string whose three parts are joined by the __DLMTR__ delimiter. equals and hashCode both use
 * all three fields, so equal keys hash alike in maps.
 */
package com.evrivo.jni.engine;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.AppUtils;

import java.util.Arrays;

public class TMetadataExtKey {
    public final String dictId;
    public final int listIdx;
    public final String key;

    private TMetadataExtKey(String dictId, int listIdx, String key) {
        this.dictId = dictId;
        this.listIdx = listIdx;
        this.key = key;
    }

    /**
     * Splitting must give exactly three parts, otherwise IllegalArgumentException is thrown; a
     * non-numeric middle part makes Integer.parseInt throw NumberFormatException.
     */
    public static TMetadataExtKey fromString(String keyAsString) {
        String[] parts = keyAsString.split("__DLMTR__");
        if (parts.length != 3)
            throw new IllegalArgumentException("Failed split '" + keyAsString + "'. Current result is '" + Arrays.toString(parts) + "'");
        return new TMetadataExtKey(AppUtils.unescape(parts[0]), Integer.parseInt(parts[1]), AppUtils.unescape(parts[2]));
    }

    /**
     * Inverse of fromString: the text parts are escaped here and unescaped there, with listIdx
     * written as a plain decimal number.
     */
    public final String serialize() {
        return AppUtils.escape(dictId) + "__DLMTR__" +
                listIdx +"__DLMTR__" +
                AppUtils.escape(key);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TMetadataExtKey && ((TMetadataExtKey) o).dictId.equals(dictId) && ((TMetadataExtKey) o).listIdx == listIdx && ((TMetadataExtKey) o).key.equals(key);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{dictId, listIdx, key});
    }

    @Override
    public String toString() {
        return "{ dictId : " + dictId + " listIdx : " + listIdx + " key : " + key + " }";
    }
}
