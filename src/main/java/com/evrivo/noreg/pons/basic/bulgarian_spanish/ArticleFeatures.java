package com.evrivo.noreg.pons.basic.bulgarian_spanish;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.config.AppConfig;

import java.util.Locale;

/**
 * The article features the settings' properties supply: a feature's CSS under its name in lower
 * case plus ".css" (for example "article_body.css"), and a template of further rules under
 * ".rules". A feature is enabled when its CSS is given.
 */
public final class ArticleFeatures {

    private ArticleFeatures() {
    }

    public static boolean isEnabled(ArticleFeature feature) {
        return getCss(feature) != null;
    }

    /**
     * The feature's CSS, null when the settings give none.
     */
    public static String getCss(ArticleFeature feature) {
        return AppConfig.getProperty(key(feature, "css"));
    }

    /**
     * The feature's rules template filled with the arguments, empty when the settings give none.
     */
    public static String format(ArticleFeature feature, Object[] args) {
        String template = AppConfig.getProperty(key(feature, "rules"));
        return template == null ? "" : String.format(Locale.ENGLISH, template, args);
    }

    private static String key(ArticleFeature feature, String part) {
        return feature.name().toLowerCase(Locale.ENGLISH) + "." + part;
    }
}
