package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Moves the focus on to part3 once part2 holds its 5 characters.
 */
final class SecondPartWatcher implements TextWatcher
{
  final SerialKeyDialog dialog;

  SecondPartWatcher(SerialKeyDialog dialog)
  {
    this.dialog = dialog;
  }

  public final void afterTextChanged(Editable editable)
  {
    if (editable.length() == 5) {
      this.dialog.part3.requestFocus();
    }
  }

  public final void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  public final void onTextChanged(CharSequence text, int start, int before, int count)
  {
  }
}
