/*
 * Receives a CommonDialog's button clicks, along with the constant of the pressed button.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

public interface DialogButtonListener
{
	void onButtonClick(CommonDialog dialog, DialogButton button);
}
