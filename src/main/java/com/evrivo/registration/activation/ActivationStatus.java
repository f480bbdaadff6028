package com.evrivo.registration.activation;

/**
 * Results of activating a serial key that the app answers
 */
public enum ActivationStatus {
    /** the key is not valid */
    INVALID,
    /** the key is used on too many devices */
    MAX_USERS_EXCEEDED
}
