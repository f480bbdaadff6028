package com.torvibex.dictionary;

/**
 * Called by WordsTabBar.selectTab, only when its notify flag is true.
 */
abstract interface TabSelectionListener
{
  public abstract void onTabSelected(TabHolder tab);
}
