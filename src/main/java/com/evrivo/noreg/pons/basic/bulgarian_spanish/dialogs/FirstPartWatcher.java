package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Moves the focus on to part2 once part1 holds its 6 characters.
 */
final class FirstPartWatcher implements TextWatcher
{
  final SerialKeyDialog dialog;

  FirstPartWatcher(SerialKeyDialog dialog)
  {
    this.dialog = dialog;
  }

  public final void afterTextChanged(Editable editable)
  {
    if (editable.length() == 6) {
      this.dialog.part2.requestFocus();
    }
  }

  public final void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  public final void onTextChanged(CharSequence text, int start, int before, int count)
  {
  }
}
