/*
 * Rebuilds the favorites screen: refreshes content and folders, updates title and empty view,
 * clears the translation pane in two-pane layout, then invalidates the actions.
 */
package com.torvibex.dictionary;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.FeatureFlags;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;

final class FavoritesRefreshRunnable
  implements Runnable
{
  final FavoritesActivity activity;
  
  FavoritesRefreshRunnable(FavoritesActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    this.activity.contentView.refresh();
    this.activity.folderNavigator.reload();
    this.activity.updateTitle();
    this.activity.updateEmptyView();
    if (FeatureFlags.isTwoPane()) {
      ((TranslationFragment)this.activity.getSupportFragmentManager().findFragmentById(R.id.translation_fragment)).clear();
    }
    this.activity.invalidateActions();
  }
}
