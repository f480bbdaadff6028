package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

/**
 * Gets the clicked button; the dialog's context is also called if it implements this.
 */
public abstract interface DialogButtonListener
{
	public abstract void onButtonClick(CommonDialog dialog, DialogButton button);
}
