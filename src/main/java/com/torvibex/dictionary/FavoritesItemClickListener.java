package com.torvibex.dictionary;

import android.text.TextUtils;
import android.widget.BaseAdapter;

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
  
  FavoritesItemClickListener(FavoritesActivity paramFavoritesActivity)
  {
    this.activity = paramFavoritesActivity;
  }
  
  @Override
  public final void onItemClick(WordListView paramWordListView, int paramInt)
  {
    WordItem localWordItem = (WordItem)((BaseAdapter)paramWordListView.getAdapter()).getItem(paramInt);
    // Special items are folders, selected and opened by name. Other items open a translation.
    if (!WordItem.isSpecial(localWordItem))
    {
      // With no source index, no word source and restricted mode (the unpaid demo), the tap is
      // ignored entirely, including the branding hook below.
      if ((localWordItem.getSourceIndex() == -1) && (!localWordItem.hasWordSource()) && (Catalog.isDemo())) {
        return;
      }
      // Stats are set on the listed item. The variant's translation override goes only on the
      // object returned by copy().
      localWordItem.getStats().setOpened(true);
      localWordItem.getStats().setFolder(this.activity.folderNavigator.getCurrentFolder());
      WordItem localWordItem2 = localWordItem.copy();
      if (!TextUtils.isEmpty(localWordItem2.getVariant()))
      {
        VariantInfo localVariantInfo = VariantInfo.forName(localWordItem2.getVariant());
        if ((localVariantInfo != null) && (!TextUtils.isEmpty(localVariantInfo.getTranslation()))) {
          localWordItem2.setTranslation(localVariantInfo.getTranslation());
        }
      }
      // In two-pane layouts the translation goes to the side fragment instead of opening a new
      // screen.
      if (FeatureFlags.isTwoPane()) {
        ((TranslationFragment)this.activity.getSupportFragmentManager().findFragmentById(R.id.translation_fragment)).showTranslation(DictionaryUtils.wrap(localWordItem2));
      } else {
        BrandingConfig.getInstance().openTranslation(this.activity, localWordItem2, this.activity.getString(R.string.shdd_favorites_title));
      }
    }
    else
    {
      this.activity.listController.select(paramInt, BrandingConfig.getInstance().getSelectionMode());
      FavoritesActivity.openFolder(this.activity, localWordItem.getWord());
    }
    BrandingConfig.getInstance().onListItemClick(paramWordListView, paramInt);
  }
}
