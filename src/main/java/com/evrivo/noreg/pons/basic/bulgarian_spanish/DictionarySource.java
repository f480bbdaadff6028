package com.evrivo.noreg.pons.basic.bulgarian_spanish;

/**
 * Where a catalog entry's content is: bundled in the assets, downloaded, or not on the device
 */
public enum DictionarySource {
    ASSETS, DOWNLOADED, NONE;

    public boolean isAnyOf(DictionarySource... sources) {
        return java.util.Arrays.asList(sources).contains(this);
    }
}
