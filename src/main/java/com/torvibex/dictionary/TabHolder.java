package com.torvibex.dictionary;

import android.view.View;

final class TabHolder
{
  final TabInfo tabInfo;
  final View view;
  final NavigationState state;
  
  private TabHolder(TabInfo paramTabInfo, View paramView, NavigationState paramNavigationState)
  {
    this.tabInfo = paramTabInfo;
    this.view = paramView;
    this.state = paramNavigationState;
  }
  
  /**
   * The byte argument is ignored; this constructor only exposes the private one within the
   * package.
   */
  TabHolder(TabInfo paramTabInfo, View paramView, NavigationState paramNavigationState, byte paramByte)
  {
    this(paramTabInfo, paramView, paramNavigationState);
  }
}
