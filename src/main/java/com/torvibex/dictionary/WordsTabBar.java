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

/**
 * A horizontal strip of tabs, each with its own NavigationState. The selected tab is remembered in
 * AppSettings by its title text.
 */
public final class WordsTabBar
{
  Context context;
  Handler handler;
  HorizontalScrollView scrollView;
  LinkedList<TabHolder> tabs;
  LinearLayout tabContainer;
  TabHolder selectedTab;
  private TabSelectionListener listener;
  
  public WordsTabBar(Context paramContext, HorizontalScrollView paramHorizontalScrollView, TabSelectionListener paramTabSelectionListener)
  {
    this.context = paramContext;
    this.handler = new Handler();
    this.scrollView = paramHorizontalScrollView;
    this.tabContainer = ((LinearLayout)this.scrollView.findViewById(R.id.tabc));
    this.listener = paramTabSelectionListener;
  }
  
  static void addTab(WordsTabBar paramWordsTabBar, TabInfo paramTabInfo, NavigationState paramNavigationState)
  {
    // tabs is created lazily, so it stays null until the first tab is added.
    if (paramWordsTabBar.tabs == null) {
      paramWordsTabBar.tabs = new LinkedList<>();
    }
    LayoutInflater localLayoutInflater = LayoutInflater.from(paramWordsTabBar.context);
    // tabs after the first one are preceded by a separator
    if (!paramWordsTabBar.tabs.isEmpty()) {
      // The separator is attached straight to the container, so it lands before the tab view added
      // below.
      localLayoutInflater.inflate(R.layout.words_tab_sep, paramWordsTabBar.tabContainer, true);
    }
    // The tab is inflated unattached so its tag, icon, text and listener are set before addView.
    // The TabHolder is reached later through the view's tag.
    View localView = localLayoutInflater.inflate(R.layout.words_tab, paramWordsTabBar.tabContainer, false);
    TabHolder localTabHolder = new TabHolder(paramTabInfo, localView, paramNavigationState, (byte)0);
    localView.setTag(localTabHolder);
    ((ImageView)localView.findViewById(R.id.icon)).setImageResource(paramTabInfo.iconRes);
    ((TextView)localView.findViewById(R.id.text)).setText(paramTabInfo.title);
    localView.setOnClickListener(new TabClickListener(paramWordsTabBar));
    paramWordsTabBar.tabContainer.addView(localView);
    paramWordsTabBar.tabs.add(localTabHolder);
  }
  
  static void scrollToTab(WordsTabBar paramWordsTabBar, TabHolder paramTabHolder)
  {
    // The rectangle is in the tab's own coordinates and clamped to the container width. Example: a
    // 500 px tab in a 320 px container asks for 0..320, so its start shows. false requests a
    // smooth scroll.
    paramWordsTabBar.scrollView.requestChildRectangleOnScreen(paramTabHolder.view, new Rect(0, 0, Math.min(paramTabHolder.view.getWidth(), paramWordsTabBar.tabContainer.getWidth()), 0), false);
  }
  
  final void selectTab(boolean paramBoolean, TabHolder paramTabHolder)
  {
    Iterator<TabHolder> localIterator = this.tabs.iterator();
    while (localIterator.hasNext())
    {
      TabHolder localObject = (TabHolder)localIterator.next();
      localObject.view.setSelected(false);
    }
    TabHolder localTabHolder = this.selectedTab;
    if (localTabHolder != null) {
      // The outgoing tab's list state is saved so VerbtabellenTabListener can restore it when that
      // tab is chosen again.
      this.selectedTab.state.savedState = this.selectedTab.state.list.saveState();
    }
    Object localObject = this.selectedTab;
    this.selectedTab = paramTabHolder;
    this.selectedTab.view.setSelected(true);
    String str = ((TextView)paramTabHolder.view.findViewById(R.id.text)).getText().toString();
    AppSettings.setSelectedTabName(str);
    AppSettings.save(this.context);
    // The scroll is posted because the tab may not be laid out yet; TabScrollRunnable reposts
    // until it is.
    this.handler.post(new TabScrollRunnable(this));
    // Pass false to change the selection without calling the listener.
    if (paramBoolean) {
      this.listener.onTabSelected(this.selectedTab);
    }
  }
  
  // selects the tab whose title was stored last, or the first tab
  static void selectSavedTab(WordsTabBar paramWordsTabBar)
  {
    Iterator<TabHolder> localIterator = paramWordsTabBar.tabs.iterator();
    TabHolder localTabHolder;
    do
    {
      if (!localIterator.hasNext())
      {
        localTabHolder = null;
        break;
      }
      localTabHolder = (TabHolder)localIterator.next();
    } while (!((TextView)localTabHolder.view.findViewById(R.id.text)).getText().toString().equals(AppSettings.getSelectedTabName()));
    // getFirst throws NoSuchElementException when there are no tabs, so at least one must have
    // been added. If titles repeat, the first match wins.
    paramWordsTabBar.selectTab(true, localTabHolder == null ? (TabHolder)paramWordsTabBar.tabs.getFirst() : localTabHolder);
  }
}
