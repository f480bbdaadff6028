/*
 * Reacts to the stages of moving a base's view between the layouts of a BaseDragListener. A null
 * result takes the child view out of its parent, puts it into the owner's target layout and
 * remembers its old position. A later true or false result refreshes the section views and shows a
 * toast. It then either rebuilds the view in the target through BaseManager.addBaseView or returns
 * it to its old parent at the remembered index.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ResultCallback;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameEntry;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameListType;

final class BaseMoveCallback implements ResultCallback
{
    final BaseDragListener owner;

	/**
	 * Position of child in parent, captured on the null result and reused to put the view back
	 * after a failed move; until a null result arrives it stays 0.
	 */
	private int index;
	final LinearLayout parent;
	final View child;
	final GameEntry info;

    BaseMoveCallback(BaseDragListener owner, LinearLayout parent, View child, GameEntry info)
	{
		this.owner = owner;
		this.parent = parent;
		this.child = child;
		this.info = info;
	}

	@Override
	public final void onResult(Object result)
	{
		Boolean moved = (Boolean)result;
		// null: the view is put into the target layout; otherwise the outcome of the move is reported
		if (moved == null)
		{
			this.index = this.parent.indexOfChild(this.child);
			this.parent.removeViewAt(this.index);
            // DICT entries go to the top of the target layout and all others are appended; with
            // three children already there, a DICT lands at index 0 and anything else at index 3.
            this.owner.targetLayout.addView(this.child, ((GameEntry) this.child.getTag()).getType() == GameListType.DICT ? 0 : this.owner.targetLayout.getChildCount());
		}
		else
		{
			BaseManager.updateSections(this.owner.sectionViews);
			Toast.makeText(this.owner.context, moved ? R.string.move_base_success : R.string.move_base_failed, Toast.LENGTH_SHORT).show();
		
			if (moved)
            {
                BaseManager.addBaseView(this.owner.manager, this.owner.context, this.owner.deleteAction, this.owner.languagePair, this.owner.dictionary, this.info, this.child, this.owner.targetLayout, this.owner.sectionViews, this.owner.moveAction);
			}
			else
			{
                this.owner.targetLayout.removeView(this.child);
                this.parent.addView(this.child, this.index);
			}
		}
	}
}
