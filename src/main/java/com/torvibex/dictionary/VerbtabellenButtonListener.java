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
    // Every click sends the back action; the clicked view is not used.
    this.verbtabellen.handleAction(WordsFragmentVerbtabellen.ACTION_BACK);
  }
}
