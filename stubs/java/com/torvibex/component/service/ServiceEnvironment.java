// Stand-in for the account server's client library: what the client asks of the app.
package com.torvibex.component.service;

import org.apache.http.conn.scheme.SocketFactory;

/**
 * The app's side of the account service: its settings and a key/value store for the client
 */
public interface ServiceEnvironment {
    String getLocale();

    String getValue(String key);

    void putValue(String key, String value);

    String getDeviceId();

    String getPlatformId();

    String getClientId();

    String getServerUrl();

    String getDeviceUrl();

    String getStoreType();

    String getClientKey();

    boolean isSecure();

    SocketFactory getSocketFactory();
}
