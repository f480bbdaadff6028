package com.evrivo.noreg.pons.basic.bulgarian_spanish;

/**
 * The state of a downloaded catalog entry: the base on the device
 */
public class DictionaryStatus extends DictionaryBase {
    /** the file's state: a downloaded file that is found is whole */
    public final StatusCode code = StatusCode.NORMAL;

    public DictionaryStatus(String path) {
        super(path);
    }
}
