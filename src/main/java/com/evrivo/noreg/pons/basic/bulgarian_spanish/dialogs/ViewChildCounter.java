/*
 * Adds up the children of the content group in each section view held by the delete listener; for
 * example, sections with 2 and 0 children give 2. call returns the same count for Callable users.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

import android.view.View;
import android.view.ViewGroup;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;

import java.util.concurrent.Callable;

final class ViewChildCounter implements Callable
{
    final DeleteBaseRunnable task;

	ViewChildCounter(DeleteBaseRunnable task)
	{
		this.task = task;
	}

	public final Integer countChildren()
	{
		int count = 0;
		for(Object object : this.task.parent.views)
		{
			View view = (View)object;
			count += ((ViewGroup)view.findViewById(R.id.content)).getChildCount();
		}
		return Integer.valueOf(count);
	}

	public final Object call()
	{
		return countChildren();
	}
}
