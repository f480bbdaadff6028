/*
 * Handles every button of a CommonDialog. The params listener is called first, then the dialog's
 * context if it is a DialogButtonListener, so both may fire for one click. The dialog then closes
 * unless autoDismiss was turned off.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

import android.view.View;

final class DialogButtonClickListener implements View.OnClickListener
{
    final CommonDialog dialog;

	DialogButtonClickListener(CommonDialog dialog)
	{
      this.dialog = dialog;
	}

	public final void onClick(View view)
	{
		if (this.dialog.params.buttonListener != null) {
			this.dialog.params.buttonListener.onButtonClick(this.dialog, (DialogButton)view.getTag());
		}
		if ((this.dialog.context instanceof DialogButtonListener)) {
			((DialogButtonListener)this.dialog.context).onButtonClick(this.dialog, (DialogButton)view.getTag());
		}
		if (this.dialog.params.autoDismiss) {
			this.dialog.dismiss();
		}
	}
}
