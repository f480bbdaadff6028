package com.evrivo.branding;

/**
 * Size of a popup window over a view
 */
public class PopupSize {
    /** whether the popup fills the screen */
    public final boolean fullScreen;
    /** width in pixels */
    public final int width;
    /** height in pixels */
    public final int height;

    public PopupSize(boolean fullScreen, int width, int height) {
        this.fullScreen = fullScreen;
        this.width = width;
        this.height = height;
    }
}
