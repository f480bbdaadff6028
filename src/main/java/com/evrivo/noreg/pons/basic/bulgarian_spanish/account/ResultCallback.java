package com.evrivo.noreg.pons.basic.bulgarian_spanish.account;

/**
 * Продолжение сценария после закрытия диалога.
 */
public interface ResultCallback {

    /**
     * Called with the dialog that closed, once per close, whether it closed by OK or by Back.
     */
    void onResult(ResultDialog dialog);
}
