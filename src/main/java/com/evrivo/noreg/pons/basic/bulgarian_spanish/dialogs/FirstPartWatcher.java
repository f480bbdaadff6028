package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

/**
 * Moves the focus on to part2 once part1 holds its 6 characters.
 */
final class FirstPartWatcher extends PartWatcher
{
  FirstPartWatcher(SerialKeyDialog dialog)
  {
    super(dialog.part2, 6);
  }
}
