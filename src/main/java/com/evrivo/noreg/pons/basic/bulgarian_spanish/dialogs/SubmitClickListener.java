/*
 * When OK is clicked, submits the serial dialog, which it reaches through its DialogShowListener.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

import android.view.View;

final class SubmitClickListener
  implements View.OnClickListener
{
  final DialogShowListener parent;

  SubmitClickListener(DialogShowListener parent){
      this.parent = parent;
       }

  public final void onClick(View view){
	   	SerialKeyDialog.submit(this.parent.dialog);
 }
}
