/*
 * Asks the user to confirm removing one base and hands the work to a DeleteBaseRunnable. The
 * fields hold everything that runnable and ViewChildCounter read later: the delete action, the
 * base's language pair, dictionary and entry, and the layout and item view to remove. They also
 * hold the list of section views whose children are counted.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.AlertDialogs;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.DictionaryBase;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameEntry;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;

import java.util.LinkedList;

final class DeleteBaseClickListener implements View.OnClickListener
{
		final Activity activity;	   

	    final BaseDeleteAction operation;
	    /**
	     * Section views; each must hold a ViewGroup with id content, since ViewChildCounter casts
	     * it and counts its children.
	     */
	    final LinkedList views;    

	    final LinearLayout container;	   
	       
	    final GameEntry info;
	    /**
	     * Joined with dictionary by BaseManager.collectBases into the array passed to the delete
	     * action.
	     */
	    final LinkedList dictionaries;		
	    final DictionaryBase dictionary;		
		final LanguagePair base;
		final View itemView;
	    final BaseManager outer;

	DeleteBaseClickListener(BaseManager outer, Activity activity, BaseDeleteAction operation, LanguagePair base, DictionaryBase dictionary, LinkedList dictionaries, GameEntry info, LinearLayout container, View itemView, LinkedList views)
      {
		this.outer = outer;
	    this.activity = activity;
	    this.operation = operation;    
	    this.base = base;	    
        this.dictionary = dictionary;
	    this.dictionaries = dictionaries;	    
	    this.info = info;	    
	    this.container = container;
	    this.itemView = itemView;
	    this.views = views;
      }
	  
	  public final void onClick(View view)
	  {
		  AlertDialogs.showConfirm(this.activity, this.activity.getString(R.string.delete_bases_single_confirm), new DeleteBaseRunnable(this));
	  }	
}
