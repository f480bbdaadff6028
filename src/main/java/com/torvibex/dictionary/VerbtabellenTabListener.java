package com.torvibex.dictionary;

final class VerbtabellenTabListener
  implements TabSelectionListener
{
  final WordsFragmentVerbtabellen verbtabellen;
  
  VerbtabellenTabListener(WordsFragmentVerbtabellen paramWordsFragmentVerbtabellen)
  {
    this.verbtabellen = paramWordsFragmentVerbtabellen;
  }
  
  @Override
  public final void onTabSelected(TabHolder paramTabHolder)
  {
    this.verbtabellen.controller.dictionaryEngine.selectList(paramTabHolder.state.location.dictionaryId);
    paramTabHolder.state.list.setLocation(paramTabHolder.state.location);
    // savedState is written by WordsTabBar.selectTab when this tab was last left. Null means the
    // list starts fresh.
    if (paramTabHolder.state.savedState != null)
    {
      paramTabHolder.state.list.restoreState(paramTabHolder.state.savedState);
      // -1 means no row is selected, so navigation buttons are attached only when a row is
      // selected.
      if ((paramTabHolder.state.list.getSelection() != -1) && (this.verbtabellen.controller.screen.getNavigationButtons() != null)) {
        paramTabHolder.state.list.setNavigationButtons(this.verbtabellen.controller.screen.getNavigationButtons());
      }
    }
    else
    {
      this.verbtabellen.resetList();
    }
    this.verbtabellen.refresh();
  }
}
