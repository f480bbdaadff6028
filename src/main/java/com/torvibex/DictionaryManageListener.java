/*
 * Dialog button listener that opens the dictionary-management screen from the given activity when
 * the positive button is pressed.
 */
package com.torvibex;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.ActivityType;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.Navigator;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs.CommonDialog;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs.DialogButton;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs.DialogButtonListener;

final class DictionaryManageListener implements DialogButtonListener {
    final ActionBarActivity activity;

    DictionaryManageListener(ActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonClick(CommonDialog dialog, DialogButton button) {
        // The default branch is listed first, but switch order has no effect here: only POSITIVE
        // navigates, and every other button just breaks out without doing anything.
        switch (button) {
            default:
                break;
            case POSITIVE:
                Navigator.open(this.activity, ActivityType.MY_DICTIONARIES_MANAGE);
                break;
        }
    }
}
