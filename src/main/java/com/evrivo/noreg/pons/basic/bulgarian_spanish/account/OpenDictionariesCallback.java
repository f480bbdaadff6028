/*
 * Callback run when the logged-in result dialog closes; it opens the dictionary management screen
 * from the activity of the login task that created it.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.account;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.ActivityType;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.Navigator;

final class OpenDictionariesCallback implements ResultCallback {

    private final LoginTask task;

//<editor-fold desc="Конструкторы" defaultstate="collapsed">

    OpenDictionariesCallback(LoginTask task) {
        this.task = task;
    }

//</editor-fold>

    @Override
    public final void onResult(ResultDialog dialog) {
        Navigator.open(task.activity , ActivityType.MY_DICTIONARIES_MANAGE);
    }
}
