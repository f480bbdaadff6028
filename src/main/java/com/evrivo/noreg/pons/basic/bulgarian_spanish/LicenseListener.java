package com.evrivo.noreg.pons.basic.bulgarian_spanish;

/**
 * Receives the answer of the account licence service
 */
public interface LicenseListener {
    void onAllowed();

    void onDenied();
}
