/*
 * Once the serial dialog is shown, attaches the submit handler to its OK button and sets the
 * button's enabled state from the current input.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

import android.content.DialogInterface;

final class DialogShowListener implements DialogInterface.OnShowListener
{
	final SerialKeyDialog dialog;

	DialogShowListener(SerialKeyDialog dialog)
	{
      this.dialog = dialog;
	}

	public final void onShow(DialogInterface dialogInterface)
	{
		this.dialog.okButton.setOnClickListener(new SubmitClickListener(this));
		this.dialog.updateOkButton();
	}
}
