package com.torvibex.dictionary;

import android.view.View;

final class VerbtabellenButtonListener
  implements View.OnClickListener
{
  final WordsFragmentVerbtabellen verbtabellen;
  
  VerbtabellenButtonListener(WordsFragmentVerbtabellen paramWordsFragmentVerbtabellen)
  {
    this.verbtabellen = paramWordsFragmentVerbtabellen;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // Every click sends action code 4; the clicked view is not used.
    this.verbtabellen.handleAction(4);
  }
}
