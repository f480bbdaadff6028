package com.torvibex.dictionary;

import android.view.View;

final class FavoritesButtonListener
  implements View.OnClickListener
{
  final FavoritesActivity activity;
  
  FavoritesButtonListener(FavoritesActivity paramFavoritesActivity)
  {
    this.activity = paramFavoritesActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // Any click opens the sort dialog; the clicked view is not used.
    this.activity.showSortDialog();
  }
}
