package com.evrivo.noreg.pons.basic.bulgarian_spanish;

/**
 * The app's visual styles
 */
public final class AppStyles {
    /** the main style */
    public static final int MAIN = 0;

    private AppStyles() {
    }
}
