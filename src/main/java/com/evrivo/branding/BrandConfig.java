package com.evrivo.branding;

/**
 * The branding under its short name: the one BrandingConfig instance
 */
public final class BrandConfig {

    private BrandConfig() {
    }

    public static BrandingConfig getInstance() {
        return BrandingConfig.getInstance();
    }
}
