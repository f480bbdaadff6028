package com.evrivo.noreg.pons.basic.bulgarian_spanish;

/**
 * Receives the result of an operation that ends later
 */
public interface ResultCallback {
    void onResult(Object result);
}
