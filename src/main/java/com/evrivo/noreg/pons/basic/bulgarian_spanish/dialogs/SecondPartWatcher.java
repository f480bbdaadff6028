package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

/**
 * Moves the focus on to part3 once part2 holds its 5 characters.
 */
final class SecondPartWatcher extends PartWatcher
{
  SecondPartWatcher(SerialKeyDialog dialog)
  {
    super(dialog.part3, 5);
  }
}
