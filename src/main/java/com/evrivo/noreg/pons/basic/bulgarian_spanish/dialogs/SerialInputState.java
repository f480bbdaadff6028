package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

import android.widget.EditText;
import android.widget.TextView;

/**
 * What the serial dialog's views hold before a rebuild: the typed parts and whether OK is
 * enabled. The rebuilt views take them over.
 */
final class SerialInputState
{
  final boolean okEnabled;
  final CharSequence[] texts;

  SerialInputState(SerialKeyDialog dialog, TextView okButton, EditText[] parts)
  {
    this.okEnabled = okButton.isEnabled();
    this.texts = new CharSequence[parts.length];
    for (int i = 0; i < parts.length; i++) {
      this.texts[i] = parts[i].getText().toString();
    }
  }

  final void restoreButton(TextView okButton)
  {
    okButton.setEnabled(this.okEnabled);
  }

  final void restoreFields(EditText[] parts)
  {
    for (int i = 0; i < parts.length; i++) {
      parts[i].setText(this.texts[i]);
    }
  }
}
