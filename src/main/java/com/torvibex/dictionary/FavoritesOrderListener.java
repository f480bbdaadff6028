/*
 * Applies the order picked in the sort dialog. It stores the order on the activity and saves its
 * ordinal under "favorites_order". If the adapter exists, it re-sorts and refreshes the list, then
 * closes the dialog.
 */
package com.torvibex.dictionary;

import android.view.View;
import android.widget.AdapterView;

import com.evrivo.core.AppSettings;

final class FavoritesOrderListener
  implements AdapterView.OnItemClickListener
{
  final FavoritesActivity activity;
  final SortOrderAdapter adapter;
  
  FavoritesOrderListener(FavoritesActivity activity, SortOrderAdapter adapter)
  {
    this.activity = activity;
    this.adapter = adapter;
  }
  
  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    this.activity.sortOrder = this.adapter.getItem(position);
    // Only the ordinal is saved, so reordering the sort order's constants changes which order a
    // stored value restores.
    AppSettings.getPreferences(this.activity).edit().putInt("favorites_order", this.activity.sortOrder.ordinal()).apply();
    if (this.activity.favoritesAdapter != null)
    {
      this.activity.favoritesAdapter.setSortOrder(this.activity.sortOrder);
      FavoritesActivity.applySortOrder(this.activity, this.activity.sortOrder);
      this.activity.refreshList();
    }
    this.activity.sortDialog.dismiss();
  }
}
