/*
 * Scrolls the bar to its selected tab once the visible scroll view has a width, re-posting itself
 * on the bar's handler until then. A hidden scroll view scrolls at once.
 */
package com.torvibex.dictionary;

import android.view.View;

final class TabScrollRunnable
  implements Runnable
{
  final WordsTabBar tabBar;
  
  TabScrollRunnable(WordsTabBar tabBar)
  {
    this.tabBar = tabBar;
  }
  
  @Override
  public final void run()
  {
    // wait until the visible scroll view has been laid out
    if ((this.tabBar.scrollView.getVisibility() == View.VISIBLE) && (this.tabBar.scrollView.getWidth() == 0))
    {
      this.tabBar.handler.post(this);
    }
    else
    {
      WordsTabBar.scrollToTab(this.tabBar, this.tabBar.selectedTab);
    }
  }
}
