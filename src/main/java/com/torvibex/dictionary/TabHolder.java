package com.torvibex.dictionary;

import android.view.View;

final class TabHolder
{
  final TabInfo tabInfo;
  final View view;
  final NavigationState state;
  
  private TabHolder(TabInfo tabInfo, View view, NavigationState state)
  {
    this.tabInfo = tabInfo;
    this.view = view;
    this.state = state;
  }
  
  /**
   * The byte argument is ignored; this constructor only exposes the private one within the
   * package.
   */
  TabHolder(TabInfo tabInfo, View view, NavigationState state, byte unused)
  {
    this(tabInfo, view, state);
  }
}
