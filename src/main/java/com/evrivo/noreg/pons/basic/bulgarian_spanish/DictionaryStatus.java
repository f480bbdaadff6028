package com.evrivo.noreg.pons.basic.bulgarian_spanish;

/**
 * The state of a downloaded catalog entry: the base on the device
 */
public class DictionaryStatus extends DictionaryBase {

    public DictionaryStatus(String path) {
        super(path);
    }
}
