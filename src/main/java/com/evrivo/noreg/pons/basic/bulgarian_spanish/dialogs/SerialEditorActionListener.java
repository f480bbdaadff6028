package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Done on the last part submits the serial, but only a complete one: the check is made here, as
 * OK's disabled state does not cover the keyboard.
 */
final class SerialEditorActionListener implements TextView.OnEditorActionListener
{
  final SerialKeyDialog dialog;

  SerialEditorActionListener(SerialKeyDialog dialog)
  {
    this.dialog = dialog;
  }

  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event)
  {
    // 6 is IME_ACTION_DONE, as set on part 4.
    if (actionId != 6 || !this.dialog.isSerialComplete()) {
      return false;
    }
    SerialKeyDialog.submit(this.dialog);
    return true;
  }
}
