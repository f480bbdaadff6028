/*
 * Collects the settings CommonDialog reads to build and run a dialog. Every setter except
 * disableAutoDismiss returns this, so calls can be chained. The fields are package-private and are
 * read both when the layout is built and, by the click listeners, when a click happens.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

import android.content.DialogInterface;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.TextStyle;

import java.util.EnumSet;

public final class DialogParams
{
  String title;
  CharSequence message;
  CharSequence secondaryMessage;
  ListAdapter adapter;
  AdapterView.OnItemClickListener itemClickListener;
  /**
   * Set of DialogButton constants; when null, no buttons are set up.
   */
  EnumSet buttons;
  DialogButtonListener buttonListener;
  View customView;
  Integer choiceMode;
  Integer checkedItem;
  MovementMethod movementMethod;
  TextStyle formatter;
  /**
   * By default a button click closes the dialog and the back key cancels it.
   */
  boolean autoDismiss = true;
  boolean cancelable = true;
  DialogInterface.OnCancelListener cancelListener;
  
  public final DialogParams setCustomView(View customView) {
      this.customView = customView;
      return this;
  }
 
  /**
   * Leaves choiceMode and checkedItem as they are; when both are unset, every row click runs the
   * listener and closes the dialog.
   */
  public final DialogParams setAdapter(ListAdapter listAdapter, AdapterView.OnItemClickListener onItemClickListener) {
    this.adapter = listAdapter;
    this.itemClickListener = onItemClickListener;
    return this;
  }

  /**
   * A null checkedItem pre-checks nothing; clicking the checked row is ignored.
   */
  public final DialogParams setSingleChoiceAdapter(ListAdapter listAdapter, Integer checkedItem, AdapterView.OnItemClickListener clickListener) {
    this.adapter = listAdapter;
    this.itemClickListener = clickListener;
    this.choiceMode = Integer.valueOf(AbsListView.CHOICE_MODE_SINGLE);
    this.checkedItem = checkedItem;
    return this;
  }
  
  public final DialogParams setFormatter(TextStyle formatter) {
    this.formatter = formatter;
    return this;
  }
  
  public final DialogParams setMessage(CharSequence message) {
    this.message = message;
    return this;
  }
    
  public final DialogParams setTitle(String title) {
    this.title = title;
    return this;
  }
 
  /**
   * Passing null here also clears any button listener set earlier.
   */
  public final DialogParams setButtons(EnumSet buttons) {
    return setButtonsWithListener(buttons, null);
  }
 
 
  public final DialogParams setButtonsWithListener(EnumSet buttons, DialogButtonListener buttonListener)
  {
    this.buttons = buttons;
    this.buttonListener = buttonListener;
    return this;
  }

  /**
   * Both values are applied once, in the CommonDialog constructor.
   */
  public final DialogParams setCancelable(boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
      this.cancelable = cancelable;
      this.cancelListener = cancelListener;
      return this;
  }
 
/**
 * Returns nothing, so it must be called as its own statement rather than chained.
 */
public final void disableAutoDismiss() {
    this.autoDismiss = false;
}
  
public final DialogParams setSecondaryMessage(CharSequence message) {
    this.secondaryMessage = message;
    return this;
  }
}
