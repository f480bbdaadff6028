package com.evrivo.branding;

/**
 * The branding of a demo build: stored history and favourites are not rebuilt under it
 */
public class DemoBranding extends BrandingConfig {
}
