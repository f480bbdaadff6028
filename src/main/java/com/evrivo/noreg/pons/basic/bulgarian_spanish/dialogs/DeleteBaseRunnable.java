/*
 * Carries out a confirmed delete by calling the delete action with the bases collected from the
 * listener's dictionary and list. Only when that returns true does it update the screen: it
 * removes the item view, refreshes the sections and clicks the OK button if no base views remain
 * in any section. It also clears the player for a sound entry and rebuilds the options menu.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

import com.torvibex.dictionary.LaunchApplication;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.DictionaryBase;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameEntry;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameListType;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;

final class DeleteBaseRunnable implements Runnable
{
    final DeleteBaseClickListener parent;

	DeleteBaseRunnable(DeleteBaseClickListener parent)
	{
      this.parent = parent;
	}

	public final void run()
	{
			BaseDeleteAction operation = this.parent.operation;
		    BaseManager manager = parent.outer;
		    LanguagePair base = this.parent.base;
			DictionaryBase[] dictionaries = BaseManager.collectBases(this.parent.dictionary, this.parent.dictionaries);
		    GameEntry info = this.parent.info;
			if (operation.tryDeleteBases(manager, base, dictionaries, info)) {
			      parent.container.removeView(this.parent.itemView);
			      BaseManager.updateSections(this.parent.views);
			      // Totals the children of every section's content group; at 0, for example after
			      // the last item of the last non-empty section is removed, BaseManager's OK
			      // button is clicked as if by the user.
			      if (new ViewChildCounter(this).countChildren().intValue() == 0)
			      {
			        this.parent.outer.contentView.findViewById(R.id.ok).performClick();
			      }
			      // For a SOUND entry the player's source is set to null and the sound manager is
			      // reset; both steps are skipped when the manager or its player is null.
			      if ((this.parent.info.getType() == GameListType.SOUND) && (LaunchApplication.getInstance().getSoundManager() != null) && (LaunchApplication.getInstance().getSoundManager().getPlayer() != null))
			      {
			        LaunchApplication.getInstance().getSoundManager().getPlayer().setSource(null);
			        LaunchApplication.getInstance().getSoundManager().reset();
			      }
			      this.parent.activity.invalidateOptionsMenu();
			}
	}
}
