package com.evrivo.branding.actions;

import com.evrivo.branding.BrandingConfig;
import com.torvibex.dictionary.LaunchApplication;

/**
 * Titles the screens show
 */
public final class Titles {

    private Titles() {
    }

    /** The app's name as the branding gives it. */
    public static String getAppName() {
        return BrandingConfig.getInstance().getAppName(LaunchApplication.getInstance().getDictionaryManager().getCachedDictionary(),
                LaunchApplication.getContext());
    }
}
