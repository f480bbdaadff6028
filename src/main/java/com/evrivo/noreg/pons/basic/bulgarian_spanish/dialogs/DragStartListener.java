/*
 * Starts a drag on long click, drawing the shadow from the pressed view. It passes a pair of the
 * dictionary and the stored view as the drag's local state. The result says whether the drag
 * started and also tells Android whether the long click was consumed.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

import android.util.Pair;
import android.view.View;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.DictionaryBase;

final class DragStartListener implements View.OnLongClickListener
{
	final DictionaryBase dictionary;
	final View view;

    final BaseManager outer;
	
	DragStartListener(BaseManager outer, DictionaryBase dictionary, View view)
    {
    	this.outer = outer;
        this.dictionary = dictionary;
        this.view = view;
      }

	public boolean onLongClick(View view)
	{
		return view.startDrag(null, new View.DragShadowBuilder(view), new Pair(this.dictionary, this.view), 0);
	}
}
