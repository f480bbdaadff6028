package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Moves the focus on to the next part of the serial once a part holds its characters.
 */
class PartWatcher implements TextWatcher
{
  final EditText next;
  final int length;

  PartWatcher(EditText next, int length)
  {
    this.next = next;
    this.length = length;
  }

  public final void afterTextChanged(Editable editable)
  {
    if (editable.length() == this.length) {
      this.next.requestFocus();
    }
  }

  public final void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  public final void onTextChanged(CharSequence text, int start, int before, int count)
  {
  }
}
