/*
 * Build variant chosen once, at class load, from the "modification" config property through
 * valueOf.
 */
package com.evrivo.core;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.config.AppConfig;

public enum BuildType {

    TEST, RELEASE;
    public final static BuildType buildType;

    static {
        // A value naming neither constant makes valueOf throw, so class initialization fails.
        buildType = BuildType.valueOf(AppConfig.getProperty("modification"));
    }

}
