/*
 * Builds a themed dialog from a DialogParams set. The constructor applies the cancel settings,
 * then buildLayout inflates one layout, fills in the title, up to two messages, an optional custom
 * view, a list and a button row, and sets it as content. Buttons are wired to
 * DialogButtonClickListener and list rows to DialogItemClickListener; both read the params back
 * through this dialog. Showing goes through showWithTag, so a shown dialog carries a non-null
 * string tag, kept apart from the free object tag.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrivo.branding.BrandingConfig;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.TextStyles;

import java.util.Iterator;

public final class CommonDialog extends Dialog
{
    /**
     * Also checked on every button click: if this context implements DialogButtonListener, it is
     * told which button was pressed.
     */
    Context context;
    private Object tag;
	private String dialogTag;
    /**
     * The click listeners read these params at click time, so later changes to buttonListener,
     * autoDismiss, itemClickListener or checkedItem still affect clicks.
     */
    DialogParams params;

    public CommonDialog(Context context, DialogParams dialogParams)
   {
    super(context, R.style.ContainerDialogTheme);
    this.context = context;
    this.params = dialogParams;
    setCancelable(dialogParams.cancelable);
    setOnCancelListener(dialogParams.cancelListener);
    // Touches outside never close the dialog, even when cancelable is true.
    setCanceledOnTouchOutside(false);
    buildLayout();
  }
  
  /**
   * Message plus a lone OK button with no own listener; the click reaches the activity only if it
   * implements DialogButtonListener, and the dialog then closes because autoDismiss stays true.
   */
  public static CommonDialog ofMessage(Activity activity, String message) { 
	  DialogParams params = new DialogParams();
	  params.message = message;
	  return create(activity,
       params.setButtonsWithListener(DialogButton.okOnly(), null)); 
	  }
  
  /**
   * Same as ofMessage, but with Yes and No buttons.
   */
  public static CommonDialog ofYesNo(Activity activity, String message) { 
	  DialogParams params = new DialogParams();
	  params.message = message;
	  return create(activity,
       params.setButtonsWithListener(DialogButton.yesNo(), null)); 
	  }
  
  public static CommonDialog create(Context context, DialogParams dialogParams) {  
      return new CommonDialog(context, dialogParams);
  }
  
  /**
   * Each optional part is made visible only when its param is set; anything unset keeps the
   * visibility the inflated layout gives it.
   */
  private void buildLayout()
  {
    View viewLayout = getLayoutInflater().inflate(R.layout.common_dialog, null);
  
    if (this.params.title != null)
    {
      TextView titleView = (TextView)viewLayout.findViewById(R.id.common_dialog_title);
      titleView.setText(this.params.title);
      titleView.setVisibility(View.VISIBLE);
      BrandingConfig.getInstance().getTitleStyle();
    }
    // Both messages go through the same loop; each pair holds a text and the id of the view that
    // shows it, and a pair with null text is skipped.
    Pair<CharSequence, Integer>[] messages = new Pair[2];
    messages[0] = new Pair<CharSequence, Integer>(this.params.message, Integer.valueOf(R.id.common_dialog_message));
    messages[1] = new Pair<CharSequence, Integer>(this.params.secondaryMessage, Integer.valueOf(R.id.common_dialog_message2));
    
    if (this.params.customView != null)
    {
      ((ViewGroup)viewLayout.findViewById(R.id.view)).addView(this.params.customView);
      ((ViewGroup)viewLayout.findViewById(R.id.view)).setVisibility(View.VISIBLE);
    }
    
    for (int i = 0; i < messages.length; i++)
    {
      Pair<CharSequence, Integer> pair = messages[i];
      
      if (pair.first != null)
      {
        TextView displayedTextView = (TextView)viewLayout.findViewById(pair.second.intValue());
        displayedTextView.setText(pair.first);      
        if (this.params.movementMethod != null) {
          displayedTextView.setMovementMethod(this.params.movementMethod);
        }
        // The formatter is applied to each shown message only when TextStyles accepts it.
        if (TextStyles.isApplicable(this.params.formatter)) {
          TextStyles.apply(this.params.formatter, displayedTextView, new Object[0]);
        }
        displayedTextView.setVisibility(View.VISIBLE);
        ((ViewGroup)displayedTextView.getParent()).setVisibility(View.VISIBLE);
      }
    }
    
    if (this.params.adapter != null)
    {
      ListView myListView = (ListView)viewLayout.findViewById(R.id.list);
      
      myListView.setAdapter(this.params.adapter);
      if (this.params.choiceMode != null) {
        myListView.setChoiceMode(this.params.choiceMode.intValue());
      }
      if (this.params.checkedItem != null) {
        myListView.setItemChecked(this.params.checkedItem.intValue(), true);
      }
      // Without an item listener the rows get a transparent selector, so a press shows no
      // highlight and no click handler is attached.
      if (this.params.itemClickListener == null) {
        myListView.setSelector(android.R.color.transparent);
      } else {
        myListView.setOnItemClickListener(new DialogItemClickListener(this, myListView));
      }
      // With neither a title nor a message above it, the list loses its top margin.
      if ((this.params.title == null) && (this.params.message == null)) {
        ((LinearLayout.LayoutParams)myListView.getLayoutParams()).topMargin = 0;
      }
      myListView.setVisibility(View.VISIBLE);
      
      // With a message above the list, the message container's weight drops to 0, so it takes only
      // its own height and the spare space goes to the list.
      if (this.params.message != null) {
        ((LinearLayout.LayoutParams)((ViewGroup)viewLayout.findViewById(R.id.common_dialog_message).getParent()).getLayoutParams()).weight = 0.0F;
      }
    }
    
    if (this.params.buttons != null) {
      setupButtons(viewLayout);
    }
    
    setContentView(viewLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }
  
  /**
   * All three buttons and the neutral button's container are hidden first, and then each button in
   * the set is bound. An EnumSet iterates in declaration order (POSITIVE, NEGATIVE, NEUTRAL), so
   * lastVisibleButton ends as the last of these present; for {POSITIVE, NEGATIVE} it is the
   * negative button.
   */
  private void setupButtons(View dialogView)
  {
    TextView negativeButton = (TextView)dialogView.findViewById(R.id.common_dialog_btn_negative);
    TextView neutralButton = (TextView)dialogView.findViewById(R.id.common_dialog_btn_neutral);
    TextView positiveButton = (TextView)dialogView.findViewById(R.id.common_dialog_btn_positive);
    
    negativeButton.setVisibility(View.GONE);
    neutralButton.setVisibility(View.GONE);
    ((ViewGroup)neutralButton.getParent()).setVisibility(View.GONE);
    positiveButton.setVisibility(View.GONE);
    
    DialogButtonClickListener clickListener = new DialogButtonClickListener(this);
    TextView lastVisibleButton = null;
    Iterator buttonIterator = this.params.buttons.iterator();
    
    while (buttonIterator.hasNext())
    {
      DialogButton button = (DialogButton)buttonIterator.next();
      
      switch (button)
      {
      case NEGATIVE: 
        lastVisibleButton = negativeButton;
        bindButton(negativeButton, button, clickListener);
        break;
      case NEUTRAL: 
        lastVisibleButton = neutralButton;
        bindButton(neutralButton, button, clickListener);
        ((ViewGroup)neutralButton.getParent()).setVisibility(View.VISIBLE);
        break;
      case POSITIVE: 
        lastVisibleButton = positiveButton;
        bindButton(positiveButton, button, clickListener);
      }
    }
    // A lone positive button gets weight 10 to widen it, while any other lone button loses its
    // right margin; with all three buttons, the neutral one gets weight 1.
    if (this.params.buttons.size() == 1)
    {
      if (lastVisibleButton == positiveButton) {
    	 ((LinearLayout.LayoutParams)positiveButton.getLayoutParams()).weight = 10.0F;
         }
      else {
    	 ((LinearLayout.LayoutParams)lastVisibleButton.getLayoutParams()).rightMargin = 0;
        }
      }
    else if (this.params.buttons.size() == 3)
    {
    ((LinearLayout.LayoutParams)neutralButton.getLayoutParams()).weight = 1.0F;
    }
    ((ViewGroup)positiveButton.getParent()).setVisibility(View.VISIBLE);
  }
  
  /**
   * The enum constant is stored as the tag so DialogButtonClickListener can tell which button was
   * pressed; getText throws if no text has been set on that constant.
   */
  private static void bindButton(TextView button, DialogButton type, View.OnClickListener clickListener)
  {
    button.setVisibility(View.VISIBLE);
    button.setText(type.getText());
    button.setTag(type);
    button.setOnClickListener(clickListener);
  }
  
  /**
   * A plain show uses the tag "UNKNOWN", so once the dialog is shown getDialogTag returns a
   * non-null value.
   */
  public final void show() {
	  showWithTag("UNKNOWN");
  }
  
  public final Object getTag() {
	  return this.tag;
  }
  
  public final void setTag(Object tag) {
	  this.tag = tag;
  }
  
  public final void showWithTag(String tag)
  {
    if (tag == null) {
      throw new IllegalArgumentException("You should specify tag for this dialog");
    }
    this.dialogTag = tag;
    super.show();
  }
  
  public final String getDialogTag()
  {
    return this.dialogTag;
  }
  
  /**
   * Returning false keeps the search key from starting a search while this dialog is open.
   */
  public final boolean onSearchRequested()
  {
    return false;
  }
}
