package com.evrivo.noreg.pons.basic.bulgarian_spanish;

/**
 * A base on the device: the file a catalog entry was downloaded to
 */
public class DictionaryBase {
    /** the downloaded file */
    public final String path;

    public DictionaryBase(String path) {
        this.path = path;
    }
}
