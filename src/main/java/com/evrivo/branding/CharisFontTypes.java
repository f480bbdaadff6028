/*
 * Builds a lookup array, one slot per ClassType value, that marks the two Charis types with 1 and
 * 2 and leaves every other slot 0, so OaldStyle.getFont can tell them apart from other font ids.
 */
package com.evrivo.branding;

import com.evrivo.translation.ClassType;

final class CharisFontTypes {
    static final int[] fontTypes = new int[ClassType.values().length];

    static {
        try {
            fontTypes[ClassType.CHARIS - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fontTypes[ClassType.CHARIS_ALTERNATE - 1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
