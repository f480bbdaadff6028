/*
 * Builds and manages a row of tabs inside a HorizontalScrollView. addTab inflates each tab into
 * the container. selectTab marks one tab selected, saves the previous tab's list state into its
 * NavigationState, persists the tab's title, and may notify the TabSelectionListener.
 * selectSavedTab picks the tab matching the persisted title. Scrolling to a tab is posted to the
 * handler so that it can wait for layout.
 */
package com.torvibex.dictionary;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivo.core.AppSettings;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;

import java.util.Iterator;
import java.util.LinkedList;

public final class WordsTabBar
{
  Context context;
  Handler handler;
  HorizontalScrollView scrollView;
  LinkedList<TabHolder> tabs;
  LinearLayout tabContainer;
  TabHolder selectedTab;
  private TabSelectionListener listener;
  
  public WordsTabBar(Context context, HorizontalScrollView scrollView, TabSelectionListener listener)
  {
    this.context = context;
    // new Handler() binds to the looper of the constructing thread, so the bar must be built on a
    // thread with a looper, such as the UI thread.
    this.handler = new Handler();
    this.scrollView = scrollView;
    this.tabContainer = this.scrollView.findViewById(R.id.tabc);
    this.listener = listener;
  }
  
  static void addTab(WordsTabBar tabBar, TabInfo tabInfo, NavigationState state)
  {
    if (tabBar.tabs == null) {
      tabBar.tabs = new LinkedList<>();
    }
    LayoutInflater inflater = LayoutInflater.from(tabBar.context);
    // tabs after the first one are preceded by a separator
    if (!tabBar.tabs.isEmpty()) {
      inflater.inflate(R.layout.words_tab_sep, tabBar.tabContainer, true);
    }
    // Inflated without attaching, then added explicitly once the tag and click listener are set.
    View view = inflater.inflate(R.layout.words_tab, tabBar.tabContainer, false);
    TabHolder tab = new TabHolder(tabInfo, view, state);
    view.setTag(tab);
    ((ImageView)view.findViewById(R.id.icon)).setImageResource(tabInfo.iconRes);
    ((TextView)view.findViewById(R.id.text)).setText(tabInfo.title);
    view.setOnClickListener(new TabClickListener(tabBar));
    tabBar.tabContainer.addView(view);
    tabBar.tabs.add(tab);
  }
  
  static void scrollToTab(WordsTabBar tabBar, TabHolder tab)
  {
    // The rectangle spans the tab's width, capped at the container's width, with zero height;
    // passing false lets the scroll animate.
    tabBar.scrollView.requestChildRectangleOnScreen(tab.view, new Rect(0, 0, Math.min(tab.view.getWidth(), tabBar.tabContainer.getWidth()), 0), false);
  }
  
  final void selectTab(boolean notify, TabHolder tab)
  {
    Iterator<TabHolder> iterator = this.tabs.iterator();
    while (iterator.hasNext())
    {
      TabHolder other = iterator.next();
      other.view.setSelected(false);
    }
    // The outgoing tab's list state is saved before selectedTab changes; reselecting the same tab
    // saves its own state again.
    if (this.selectedTab != null) {
      this.selectedTab.state.savedState = this.selectedTab.state.list.saveState();
    }
    this.selectedTab = tab;
    this.selectedTab.view.setSelected(true);
    // The selection is persisted by its displayed title, which selectSavedTab later matches
    // against.
    AppSettings.setSelectedTabName(((TextView)tab.view.findViewById(R.id.text)).getText().toString());
    AppSettings.save(this.context);
    this.handler.post(new TabScrollRunnable(this));
    if (notify) {
      this.listener.onTabSelected(this.selectedTab);
    }
  }
  
  // selects the tab whose title was stored last, or the first tab
  static void selectSavedTab(WordsTabBar tabBar)
  {
    Iterator<TabHolder> iterator = tabBar.tabs.iterator();
    TabHolder tab;
    do
    {
      if (!iterator.hasNext())
      {
        tab = null;
        break;
      }
      tab = iterator.next();
    } while (!((TextView)tab.view.findViewById(R.id.text)).getText().toString().equals(AppSettings.getSelectedTabName()));
    // When no title matches, the first tab is selected, with notification.
    tabBar.selectTab(true, tab == null ? tabBar.tabs.getFirst() : tab);
  }
}
