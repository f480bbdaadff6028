package com.evrivo.core;

public enum BuildType {

    TEST, RELEASE;
    public final static BuildType buildType;

    static {
        // Read once at class load. A missing or unknown value throws and fails class
        // initialization.
        buildType = BuildType.valueOf(AppConfig.getProperty("modification"));
    }

}
