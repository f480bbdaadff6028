package com.evrivo.noreg.pons.basic.bulgarian_spanish;

/**
 * The state of a downloaded catalog entry: the file it was saved to
 */
public class DictionaryStatus {
    /** the downloaded file */
    public final String path;
    /** the file's state: a downloaded file that is found is whole */
    public final StatusCode code = StatusCode.NORMAL;

    public DictionaryStatus(String path) {
        this.path = path;
    }
}
