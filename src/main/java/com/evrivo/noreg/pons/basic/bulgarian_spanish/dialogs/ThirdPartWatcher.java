package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

/**
 * Moves the focus on to part4 once part3 holds its 5 characters.
 */
final class ThirdPartWatcher extends PartWatcher
{
  ThirdPartWatcher(SerialKeyDialog dialog)
  {
    super(dialog.part4, 5);
  }
}
