package com.evrivo.noreg.pons.basic.bulgarian_spanish;

/**
 * The state of a downloaded catalog entry: the file it was saved to
 */
public class DictionaryStatus {
    /** the downloaded file */
    public final String path;

    public DictionaryStatus(String path) {
        this.path = path;
    }
}
