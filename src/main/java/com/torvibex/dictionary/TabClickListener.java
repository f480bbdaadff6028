/*
 * Handles a tab tap: the TabHolder is read from the view's tag; a tab that is already selected is
 * only scrolled into view, and any other tab is selected with the listener notified.
 */
package com.torvibex.dictionary;

import android.view.View;

final class TabClickListener
  implements View.OnClickListener
{
  final WordsTabBar tabBar;
  
  TabClickListener(WordsTabBar tabBar)
  {
    this.tabBar = tabBar;
  }
  
  @Override
  public final void onClick(View view)
  {
    TabHolder tab = (TabHolder)view.getTag();
    if (tab.view.isSelected()) {
      WordsTabBar.scrollToTab(this.tabBar, tab);
    } else {
      this.tabBar.selectTab(true, tab);
    }
  }
}
