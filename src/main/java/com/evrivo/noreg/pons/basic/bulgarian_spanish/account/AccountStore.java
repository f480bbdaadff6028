/*
 * Supplies the service client with its environment: the locale from resources, key-value storage
 * in the private "ivs-component" preferences file, a device id that is generated once and then
 * kept, and server, client and transport settings read from the branding configuration. Login and
 * logout code builds an instance from the application context and passes it to the service client
 * and to user save and load calls, so all of them share that one preferences file.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvibex.component.service.ServiceEnvironment;
import com.torvibex.component.service.model.Platform;
import com.evrivo.branding.BrandingConfig;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.util.device.DeviceId;

import org.apache.http.conn.scheme.SocketFactory;

/**
 * Реализация интерфейса операции с хранилищем
 * приложения для IVS-компонента.
 */
public final class AccountStore implements ServiceEnvironment {

    /**
     * Кэш идентификатора устройства.
     */
    private static String cachedDeviceId;

    /**
     * Контекст приложения.
     */
    private Context context;

    public AccountStore(Context context) {
        this.context = context;
    }

    @Override
    public final String getLocale() {
        return context.getString(R.string.locale);
    }

    @Override
    public final String getValue(String key) {
        // Returns null when the key has never been written; getDeviceId relies on that to detect
        // first use.
        SharedPreferences shared = context.getSharedPreferences("ivs-component", Context.MODE_PRIVATE);
        return shared.getString(key, null);
    }

    @Override
    public final void putValue(String key, String value) {
        SharedPreferences shared = context.getSharedPreferences("ivs-component", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the value is already in the file when this returns and
        // an immediate getValue reads it back.
        editor.commit();
    }

    @Override
    public final String getDeviceId() {
        // The stored value takes priority over the static field, so the id stays the same across
        // process restarts; a new id is generated and stored only when nothing is saved yet.
        if ((cachedDeviceId = getValue("deviceId")) == null) {
            cachedDeviceId = DeviceId.get(context);
            putValue("deviceId", cachedDeviceId);
        }
        return cachedDeviceId;
    }

    @Override
    public final String getPlatformId() {
        // Sent as the decimal string of the platform's numeric id.
        return String.valueOf(Platform.ANDROID.id);
    }

    @Override
    public final String getClientId() {
        return BrandingConfig.getInstance().getServiceClientId();
    }

    @Override
    public final String getServerUrl() {
        return BrandingConfig.getInstance().getServiceUrl();
    }

    @Override
    public final String getDeviceUrl() {
        // The device endpoint is the same base service URL with "/device" appended.
        return BrandingConfig.getInstance().getServiceUrl() + "/device";
    }

    @Override
    public final String getStoreType() {
        return "iap";
    }

    @Override
    public final String getClientKey() {
        return BrandingConfig.getInstance().getServiceClientKey();
    }

    @Override
    public final boolean isSecure() {
        return BrandingConfig.getInstance().isServiceSecure();
    }

    @Override
    public final SocketFactory getSocketFactory() {
        return BrandingConfig.getInstance().getServiceSocketFactory();
    }
}
