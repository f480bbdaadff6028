package com.evrivo.branding;

/**
 * A branding whose clear-history confirm runs a ClearHistoryTask
 */
class ClearHistoryStyle extends BrandingConfig {
}
