package com.torvibex.dictionary;

import android.view.View;

final class TabClickListener
  implements View.OnClickListener
{
  final WordsTabBar tabBar;
  
  TabClickListener(WordsTabBar paramWordsTabBar)
  {
    this.tabBar = paramWordsTabBar;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    TabHolder localTabHolder = (TabHolder)paramView.getTag();
    // Tapping the selected tab only scrolls it into view. It neither saves state nor notifies the
    // listener.
    if (localTabHolder.view.isSelected()) {
      WordsTabBar.scrollToTab(this.tabBar, localTabHolder);
    } else {
      this.tabBar.selectTab(true, localTabHolder);
    }
  }
}
