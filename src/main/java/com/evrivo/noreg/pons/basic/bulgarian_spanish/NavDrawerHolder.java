package com.evrivo.noreg.pons.basic.bulgarian_spanish;

/**
 * The navigation drawer of a top-level screen, as the branding builds it
 */
public interface NavDrawerHolder {
}
