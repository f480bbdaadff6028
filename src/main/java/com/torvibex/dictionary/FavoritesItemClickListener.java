/*
 * Handles taps in the favorites list. A regular word entry is marked opened, tagged with the
 * current folder, and shown as a translation, either in the two-pane fragment or through the
 * branding configuration. A special entry is treated as a folder, which is selected and opened.
 * The branding click hook runs after either branch unless the tap was ignored.
 */
package com.torvibex.dictionary;

import android.text.TextUtils;

import com.evrivo.branding.BrandingConfig;
import com.evrivo.branding.variants.VariantInfo;
import com.evrivo.core.DictionaryUtils;
import com.evrivo.core.WordItem;
import com.evrivo.core.list.ListItemClickListener;
import com.evrivo.core.list.WordListView;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.FeatureFlags;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.Catalog;

final class FavoritesItemClickListener
  implements ListItemClickListener
{
  final FavoritesActivity activity;
  
  FavoritesItemClickListener(FavoritesActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onItemClick(WordListView list, int position)
  {
    WordItem item = (WordItem)list.getAdapter().getItem(position);
    if (!WordItem.isSpecial(item))
    {
      // With no source index, no word source and restricted mode (the unpaid demo), the tap is
      // ignored entirely, including the branding hook below.
      if ((item.getSourceIndex() == -1) && (!item.hasWordSource()) && (Catalog.isDemo())) {
        return;
      }
      // The stats are set on the adapter's item itself, before the copy that is shown is made.
      item.getStats().setOpened(true);
      item.getStats().setFolder(this.activity.folderNavigator.getCurrentFolder());
      WordItem opened = item.copy();
      // When the entry names a variant whose translation is non-empty, that translation is set on
      // the copy.
      if (!TextUtils.isEmpty(opened.getVariant()))
      {
        VariantInfo variant = VariantInfo.forName(opened.getVariant());
        if ((variant != null) && (!TextUtils.isEmpty(variant.getTranslation()))) {
          opened.setTranslation(variant.getTranslation());
        }
      }
      if (FeatureFlags.isTwoPane()) {
        ((TranslationFragment)this.activity.getSupportFragmentManager().findFragmentById(R.id.translation_fragment)).showTranslation(DictionaryUtils.wrap(opened));
      } else {
        BrandingConfig.getInstance().openTranslation(this.activity, opened, this.activity.getString(R.string.shdd_favorites_title));
      }
    }
    else
    {
      // The special entry's word is passed as the folder to open, after the row is selected in the
      // branding's selection mode.
      this.activity.listController.select(position, BrandingConfig.getInstance().getSelectionMode());
      FavoritesActivity.openFolder(this.activity, item.getWord());
    }
    BrandingConfig.getInstance().onListItemClick(list, position);
  }
}
