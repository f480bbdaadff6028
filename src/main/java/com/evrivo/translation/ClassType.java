package com.evrivo.translation;

/**
 * Font types of article text, by 1-based id; the branding maps each id to a font.
 */
public final class ClassType {

    /** Text in Charis SIL, such as pronunciation. */
    public static final int CHARIS = 1;
    /** Text in the alternate Charis SIL face. */
    public static final int CHARIS_ALTERNATE = 2;

    private ClassType() {
    }

    /**
     * Every font type id.
     */
    public static int[] values() {
        return new int[]{CHARIS, CHARIS_ALTERNATE};
    }

    /**
     * The font types an article page loads faces for: all of them, as any style may use them.
     */
    public static int[] get() {
        return values();
    }
}
