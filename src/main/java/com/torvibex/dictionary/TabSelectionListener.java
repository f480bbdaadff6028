/*
 * Callback that WordsTabBar invokes with the newly selected tab when selection notifies.
 */
package com.torvibex.dictionary;

interface TabSelectionListener
{
  void onTabSelected(TabHolder tab);
}
