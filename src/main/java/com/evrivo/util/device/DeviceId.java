package com.evrivo.util.device;

import android.content.Context;

import java.util.UUID;

/**
 * The identifier of this device for the account service
 */
public final class DeviceId {

    private DeviceId() {
    }

    /** A new random identifier; the caller keeps it. */
    public static String get(Context context) {
        return UUID.randomUUID().toString();
    }
}
