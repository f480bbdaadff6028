package com.evrivo.noreg.pons.basic.bulgarian_spanish;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Receives the purchase data of the device's accounts
 */
public interface AccountDataListener {
    void onDataReady(HashSet keywords, ArrayList listData);
}
