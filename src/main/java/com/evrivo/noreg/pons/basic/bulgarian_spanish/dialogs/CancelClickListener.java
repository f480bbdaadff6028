/*
 * Closes the serial key dialog when the cancel view is clicked, by dismissing it without
 * submitting anything.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

import android.view.View;

final class CancelClickListener implements View.OnClickListener
{
	final SerialKeyDialog dialog;

	CancelClickListener(SerialKeyDialog dialog)
	{
     this.dialog = dialog;
	}
   @Override
	public final void onClick(View view)
	{
		this.dialog.dismiss();
	}
}
