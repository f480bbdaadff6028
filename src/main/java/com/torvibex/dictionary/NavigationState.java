/*
 * Per-list navigation record. It holds the list and its location, a path of indices that grows by
 * one for each level entered, and a history of item and saved-state pairs with the newest first.
 * WordsTabBar stores the list's state in savedState when the tab is left. restoreState pops one
 * pair and one index together.
 */
package com.torvibex.dictionary;

import android.os.Parcelable;
import android.util.Pair;

import com.evrivo.core.WordItem;
import com.evrivo.core.list.ListLocation;
import com.evrivo.core.list.WordListView;

import java.util.Arrays;
import java.util.LinkedList;

public final class NavigationState
{
  public final WordListView list;
  public ListLocation location;
  private LinkedList<Integer> path;
  public LinkedList<Pair<WordItem, Parcelable>> history;
  Parcelable savedState;
  public boolean scrollRestored;
  
  public NavigationState(WordListView list, ListLocation location)
  {
    this.list = list;
    this.location = location;
    this.path = new LinkedList();
    this.history = new LinkedList();
  }
  
  /**
   * Adopts the given list without copying it, so later pops also change the caller's list.
   */
  public final LinkedList<Integer> replacePath(LinkedList<Integer> path)
  {
    this.path = path;
    return path;
  }
  
  /**
   * Copies the given path before appending, leaving the caller's list unchanged: [2, 5] with index
   * 7 becomes [2, 5, 7].
   */
  public final LinkedList<Integer> appendToPath(LinkedList<Integer> path, int index)
  {
    this.path = new LinkedList(path);
    this.path.add(Integer.valueOf(index));
    return this.path;
  }
  
  public final void pushState(WordItem item, Parcelable state)
  {
    this.history.addFirst(new Pair(item, state));
  }
  
  public final boolean canGoBack()
  {
    return !this.path.isEmpty();
  }
  
  /**
   * On an empty path remove(-1) throws, so callers check canGoBack first.
   */
  public final LinkedList<Integer> popPath()
  {
    this.path.remove(this.path.size() - 1);
    return this.path;
  }
  
  public final LinkedList<Integer> getPath()
  {
    return this.path;
  }
  
  public final Pair<WordItem, Parcelable> popState()
  {
    // Throws NoSuchElementException when the history is empty.
    return this.history.removeFirst();
  }
  
  public final void restoreState()
  {
    popState();
    popPath();
  }
  
  public final void clear()
  {
    this.path.clear();
    this.history.clear();
  }
  
  @Override
  public final String toString()
  {
    StringBuilder text = new StringBuilder(super.toString());
    text.append(" path:").append(Arrays.toString(this.path.toArray())).append(" queue.size: ").append(this.history.size()).append(" list: ").append(this.list);
    return text.toString();
  }
}
