package com.evrivo.registration.activation;

/**
 * Stand-in for the serial-registration server, which is not to be had: it refuses every key and
 * unlocks nothing.
 */
public final class SerialRegistration {

    private SerialRegistration() {
    }

    /** Registers a serial such as "AB12CD-12345-23456-34567"; the answer is always INVALID. */
    public static ActivationStatus register(String serial) {
        return ActivationStatus.INVALID;
    }
}
