package com.evrivo.noreg.pons.basic.bulgarian_spanish;

import android.content.res.Configuration;

import com.torvibex.dictionary.LaunchApplication;

/**
 * Switches that depend on the device and the build
 */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    /** Whether the screen is large or extra large. */
    public static boolean isLargeScreen() {
        return LaunchApplication.getContext().getResources().getConfiguration()
                .isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    /** The translation shows beside a list: on a large screen. */
    public static boolean isTwoPane() {
        return isLargeScreen();
    }

    /** The build's optional feature: off in this app. */
    public static boolean isEnabled() {
        return false;
    }

    /** Popup articles of popup dictionaries: off in this app. */
    public static boolean isPopupEnabled() {
        return false;
    }

    /** Whether the screen is in landscape, which has layouts of its own. */
    public static boolean useLandscapeLayout() {
        return LaunchApplication.getContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }
}
