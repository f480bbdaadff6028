package com.torvibex.dictionary;

import android.view.View;

final class VerbtabellenButtonListener
  implements View.OnClickListener
{
  final WordsFragmentVerbtabellen verbtabellen;
  
  VerbtabellenButtonListener(WordsFragmentVerbtabellen verbtabellen)
  {
    this.verbtabellen = verbtabellen;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Every click sends action code 4; the clicked view is not used.
    this.verbtabellen.handleAction(4);
  }
}
