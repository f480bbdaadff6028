/*
 * Links a tab's TabInfo, inflated view and NavigationState; WordsTabBar stores it as the view's
 * tag.
 */
package com.torvibex.dictionary;

import android.view.View;

final class TabHolder
{
  final TabInfo tabInfo;
  final View view;
  final NavigationState state;
  
  TabHolder(TabInfo tabInfo, View view, NavigationState state)
  {
    this.tabInfo = tabInfo;
    this.view = view;
    this.state = state;
  }
}
