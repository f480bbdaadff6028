package com.evrivo.noreg.pons.basic.bulgarian_spanish.config;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;
import com.torvibex.dictionary.LaunchApplication;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's configuration: the settings file in the assets (language pairs, publisher, build
 * properties and licence-check settings), read once
 */
public final class AppConfig {
    /** the settings file in the assets */
    static final String SETTINGS_FILE = "settings.json";
    /** the configuration, read on first use */
    private static AppConfig instance;

    /** the settings as read */
    private final JSONObject settings;
    /** the language pairs the settings name */
    private final List<LanguagePair> languagePairs = new ArrayList<>();

    private AppConfig(JSONObject settings) {
        this.settings = settings;
        JSONArray pairs = settings.optJSONArray("pairs");
        for (int i = 0; pairs != null && i < pairs.length(); i++) {
            languagePairs.add(new LanguagePair(pairs.optJSONObject(i)));
        }
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            try (InputStream in = LaunchApplication.getInstance().getAssets().open(SETTINGS_FILE)) {
                instance = new AppConfig(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            } catch (Exception e) {
                throw new IllegalStateException("cannot read " + SETTINGS_FILE, e);
            }
        }
        return instance;
    }

    /** A build property of the settings ("properties"), null when not set. */
    public static String getProperty(String key) {
        JSONObject properties = getInstance().settings.optJSONObject("properties");
        return properties == null ? null : properties.optString(key, null);
    }

    public String getPublisherName() {
        return settings.optString("publisher");
    }

    public List<LanguagePair> getLanguagePairs() {
        return languagePairs;
    }

    /** Whether the store licence check runs. */
    public boolean isLvlEnabled() {
        return settings.optBoolean("lvl_enabled", true);
    }

    /** The expected signing-certificate hash; the settings hold none, so no signature matches. */
    public String getSignatureHash() {
        return settings.optString("signature_hash");
    }
}
