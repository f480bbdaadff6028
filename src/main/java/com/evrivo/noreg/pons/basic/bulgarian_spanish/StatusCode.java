package com.evrivo.noreg.pons.basic.bulgarian_spanish;

/**
 * The state of a downloaded catalog entry's file
 */
public enum StatusCode {
    NORMAL
}
