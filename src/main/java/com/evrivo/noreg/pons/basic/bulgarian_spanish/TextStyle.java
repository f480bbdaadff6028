package com.evrivo.noreg.pons.basic.bulgarian_spanish;

/**
 * A text style for the app's text views: a text appearance resource
 */
public class TextStyle {
    /** the text appearance style; 0 for none */
    public final int appearance;

    public TextStyle(int appearance) {
        this.appearance = appearance;
    }
}
