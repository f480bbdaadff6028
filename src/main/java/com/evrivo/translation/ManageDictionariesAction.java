/*
 * A Runnable that opens the manage-dictionaries screen; handleUrl passes it to a confirmation
 * dialog when external images are not installed, so it runs only if the user confirms.
 */
package com.evrivo.translation;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.Navigator;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ActivityType;

final class ManageDictionariesAction implements Runnable {
	final TranslationWebController translation;

	ManageDictionariesAction(TranslationWebController translation) {
        this.translation = translation;
    }

    @Override
    public final void run() {
        Navigator.open(translation.activity, ActivityType.MY_DICTIONARIES_MANAGE);
    }
}
