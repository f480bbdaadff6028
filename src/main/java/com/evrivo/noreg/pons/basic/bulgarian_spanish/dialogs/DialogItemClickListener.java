package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Forwards list item clicks to the params listener, then dismisses the dialog.
 */
final class DialogItemClickListener implements AdapterView.OnItemClickListener
{
    final CommonDialog dialog;
	final ListView list;

	DialogItemClickListener(CommonDialog dialog, ListView list)
	{
      this.dialog = dialog;
	  this.list = list;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// In single choice, clicking the item that is already checked does nothing and the dialog
		// stays open.
		if ((this.list.getChoiceMode() != ListView.CHOICE_MODE_SINGLE) || (this.dialog.params.checkedItem == null) || (this.dialog.params.checkedItem.intValue() != position))
		{
			this.dialog.params.itemClickListener.onItemClick(parent, view, position, id);
			this.dialog.dismiss();
		}
	}
}
