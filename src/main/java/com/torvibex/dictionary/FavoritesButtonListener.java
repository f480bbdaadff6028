/*
 * Click handler that ignores the clicked view and opens its FavoritesActivity's sort dialog.
 */
package com.torvibex.dictionary;

import android.view.View;

final class FavoritesButtonListener
  implements View.OnClickListener
{
  final FavoritesActivity activity;
  
  FavoritesButtonListener(FavoritesActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.showSortDialog();
  }
}
