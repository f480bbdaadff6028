package com.torvibex.dictionary;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.content.res.Resources;

import com.evrivo.core.AppSettings;
import com.evrivo.core.DictionaryManager;
import com.evrivo.core.EngineSession;
import com.evrivo.branding.BrandingConfig;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameListType;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.config.AppConfig;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.download.DownloadCallback;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.download.DownloadState;
import com.torvibex.component.http_downloader.DownloadStatus;
import com.torvibex.DictionaryLocation;
import com.torvibex.license.LicenseVerifier;

/**
 * The application: the process-wide state the screens and the dictionary core share
 */
public class LaunchApplication extends Application implements DownloadCallback {
    /** the running application */
    private static LaunchApplication instance;

    /** the user's settings, read once the app starts */
    private AppSettings settings;
    /** the current dictionary's manager, made when the dictionary is first launched */
    private DictionaryManager dictionaryManager;
    /** the downloaded sound packs */
    private final SoundManager soundManager = new SoundManager();
    /** the current pair's code */
    public String dictionaryId;
    /** whether the current pair's product is activated */
    public boolean productActivated;
    /** the current product's key */
    public String productName;
    /** the analytics tracker */
    private final Tracker tracker = new Tracker();

    public static LaunchApplication getInstance() {
        return instance;
    }

    /** The current language pair: the one pair the settings name. */
    public static LanguagePair getLanguagePair() {
        return AppConfig.getInstance().getLanguagePairs().get(0);
    }

    /** The key of the current product, which selects a pair's entries. */
    public static String getProductKey() {
        return getLanguagePair().product;
    }

    /** The configuration of the current pair's dictionary. */
    public static DictionaryConfig getCurrentDictionary() {
        return DictionaryConfig.of(getLanguagePair());
    }

    public static Context getContext() {
        return instance;
    }

    /** The code of the current language: the pair's source. */
    public static String getCurrentLanguage() {
        return getLanguagePair().sourceLanguage;
    }

    /** The engine of the current dictionary. */
    public EngineSession getEngine() {
        return dictionaryManager.getEngine();
    }

    public Tracker getTracker() {
        return tracker;
    }

    public DictionaryManager getDictionaryManager() {
        return dictionaryManager;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    /** A downloaded sound or picture pack is registered with the dictionary. */
    @Override
    public void onDownloadEvent(DownloadState state) {
        if (state.status != DownloadStatus.SUCCESSFULL || dictionaryManager == null) {
            return;
        }
        if (state.base.getType() == GameListType.SOUND) {
            dictionaryManager.loadSounds();
        } else if (state.base.getType() == GameListType.PICT) {
            dictionaryManager.loadImages();
        }
    }

    /** Whether the current dictionary is loaded. */
    public boolean isDictionaryReady() {
        return dictionaryManager != null && dictionaryManager.isLoaded();
    }

    /**
     * Loads the pair's dictionary from where it lies on the device; nothing when it is on none.
     */
    public void launchDictionary(LanguagePair pair, DictionaryLocation location, boolean force) {
        if (location.path == null) {
            return;
        }
        if (dictionaryManager == null) {
            dictionaryManager = new DictionaryManager();
        }
        dictionaryManager.attachContext(this);
        dictionaryManager.initialize(force);
    }

    /** Whether the current pair is the full version. */
    public boolean isFullVersion() {
        return getLanguagePair().isFullVersion();
    }

    /** Subscriptions come from a purchase; nothing here grants one. */
    public boolean isSubscribed() {
        return false;
    }

    /** The configuration the engine reads the dictionary with: the sample data has one, 0. */
    public int getEngineConfig() {
        return 0;
    }

    public boolean hasSettings() {
        return settings != null;
    }

    public AppSettings getSettings() {
        return settings;
    }

    /** The app's resources. */
    public static Resources getAppResources() {
        return instance.getResources();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        settings = new AppSettings(this);
        dictionaryId = getLanguagePair().code;
        productActivated = getLanguagePair().isActivated();
        productName = getProductKey();
        LicenseVerifier.checkLicense(this, false);
        BrandingConfig.getInstance().registerFonts(this);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onDownloadEvent(new DownloadState(intent.getExtras()));
            }
        };
        IntentFilter filter = new IntentFilter(DOWNLOAD_BROADCAST_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        DictionaryLocation.launch(getLanguagePair(), false);
        if (dictionaryManager != null) {
            BrandingConfig.getInstance().initFavourites(this);
        }
    }
}
