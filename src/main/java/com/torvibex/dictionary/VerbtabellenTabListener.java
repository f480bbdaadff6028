/*
 * On tab selection, switches the dictionary engine to the tab's list and points the list at the
 * tab's location. It then restores the list's saved state or resets the list, and refreshes the
 * fragment.
 */
package com.torvibex.dictionary;

final class VerbtabellenTabListener
  implements TabSelectionListener
{
  final WordsFragmentVerbtabellen verbtabellen;
  
  VerbtabellenTabListener(WordsFragmentVerbtabellen verbtabellen)
  {
    this.verbtabellen = verbtabellen;
  }
  
  @Override
  public final void onTabSelected(TabHolder tab)
  {
    this.verbtabellen.controller.dictionaryEngine.selectList(tab.state.location.dictionaryId);
    tab.state.list.setLocation(tab.state.location);
    if (tab.state.savedState != null)
    {
      tab.state.list.restoreState(tab.state.savedState);
      // Navigation buttons are reattached only when the restored list has a selection and the
      // screen provides buttons.
      if ((tab.state.list.getSelection() != -1) && (this.verbtabellen.controller.screen.getNavigationButtons() != null)) {
        tab.state.list.setNavigationButtons(this.verbtabellen.controller.screen.getNavigationButtons());
      }
    }
    else
    {
      this.verbtabellen.resetList();
    }
    this.verbtabellen.refresh();
  }
}
