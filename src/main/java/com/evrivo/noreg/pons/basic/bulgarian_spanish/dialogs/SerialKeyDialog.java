/*
 * Collects a four-part serial key and submits it for registration. The constructor registers the
 * dialog with the activity as a listener, which is removed again on dismiss, and builds the
 * content. onReady rebuilds the content and carries the typed text and OK button state over
 * through SerialInputState. The dialog is itself a text watcher on all four parts, so every edit
 * re-checks whether OK is enabled.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torvibex.ActionBarActivity;
import com.torvibex.ActivityListener;
import com.evrivo.branding.BrandingConfig;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.AlertDialogs;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;

import java.util.Locale;

public final class SerialKeyDialog extends Dialog
  implements DialogInterface.OnDismissListener, TextWatcher, ActivityListener
{
  TextView okButton;
  EditText part4;
  EditText part3;
  EditText part2;
  EditText part1;

  final ActionBarActivity activity;

  public SerialKeyDialog(ActionBarActivity activity)
  {
    super(activity, R.style.ContainerDialogTheme);
    this.activity = activity;
    this.activity.addListener(this);
    setCancelable(true);
    setCanceledOnTouchOutside(false);
    setOnDismissListener(this);
    inflateContent(null);
  }

  /**
   * With no state, the OK handler is attached when the dialog is shown; with state, it is attached
   * at once and the saved button state is restored.
   */
  private void inflateContent(SerialInputState state)
  {
    View dialogFrameView = LayoutInflater.from(this.activity).inflate(R.layout.dlg_enter_serial_frame, null);

    ((TextView)dialogFrameView.findViewById(R.id.title)).setText(R.string.shdd_register);
    this.okButton = ((TextView)dialogFrameView.findViewById(R.id.ok));
    ((TextView)dialogFrameView.findViewById(R.id.cancel)).setOnClickListener(new CancelClickListener(this)); 
    if (state == null){
      setOnShowListener(new DialogShowListener(this));
       }
     else{
      this.okButton.setOnClickListener(new SubmitClickListener(new DialogShowListener(this)));
      state.restoreButton(this.okButton);
     }
    View serialKeyView = LayoutInflater.from(this.activity).inflate(BrandingConfig.getInstance().getSerialLayout(), null);
    this.part1 = ((EditText)serialKeyView.findViewById(R.id.part1));
    this.part1.setNextFocusDownId(R.id.part2);
    this.part1.setImeOptions(5);
    this.part1.setInputType(4096);
    // part1 starts empty on every build; any saved text is put back later by restoreFields.
    this.part1.setText("");
    this.part2 = ((EditText)serialKeyView.findViewById(R.id.part2));
    this.part2.setNextFocusDownId(R.id.part3);
    this.part2.setImeOptions(5);
    this.part2.setInputType(2);
    this.part3 = ((EditText)serialKeyView.findViewById(R.id.part3));
    this.part3.setNextFocusDownId(R.id.part4);
    this.part3.setImeOptions(5);
    this.part3.setInputType(2);
    this.part4 = ((EditText)serialKeyView.findViewById(R.id.part4));
    this.part4.setImeOptions(6);
    this.part4.setInputType(2);
    // part4's editor action goes to SerialEditorActionListener, and its watcher is added before
    // restoring, so restored text in part4 also updates the OK button.
    this.part4.setOnEditorActionListener(new SerialEditorActionListener(this));
    this.part4.addTextChangedListener(this);
    // Restoring before the part1 to part3 watchers are attached keeps the restored text from
    // reaching them.
    if (state != null) {
      state.restoreFields(new EditText[] { this.part1, this.part2, this.part3, this.part4 });
    }
    this.part1.addTextChangedListener(new FirstPartWatcher(this));
    this.part1.addTextChangedListener(this);
    this.part2.addTextChangedListener(new SecondPartWatcher(this));
    this.part2.addTextChangedListener(this);
    this.part3.addTextChangedListener(new ThirdPartWatcher(this));
    this.part3.addTextChangedListener(this);
    ViewGroup scrollView = (ViewGroup)dialogFrameView.findViewById(R.id.scroll);
    // Any earlier children of the scroll container are removed before the key view is added, so
    // rebuilding never stacks two key views.
    scrollView.removeAllViews();
    scrollView.addView(serialKeyView);
    ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(-2, -2);

    setContentView(dialogFrameView, lParams);
  }

  // Joins the four parts into one upper-case serial and hands it over for registration
  static void submit(SerialKeyDialog dialog)
  {
    // Parts are joined with hyphens and upper-cased with the English locale; for example, abc123,
    // 12345, 23456 and 34567 become ABC123-12345-23456-34567.
    String serial = (dialog.part1.getText() + "-" + dialog.part2.getText() + "-" + dialog.part3.getText() + "-" + dialog.part4.getText()).toUpperCase(Locale.ENGLISH);
    AlertDialogs.registerSerial(dialog.activity, dialog, serial);
  }

  public final void onReady() {
    inflateContent(new SerialInputState(this, this.okButton, new EditText[] { this.part1, this.part2, this.part3, this.part4 }));
  }
 
  void updateOkButton()
  {
    // Also called from onShow, so the null check covers any call made before a button is found.
    if (this.okButton != null)
      this.okButton.setEnabled(isSerialComplete());
  }

  /**
   * Complete means exact lengths of 6, 5, 5 and 5 characters; a 6-character third part, for
   * example, leaves OK disabled.
   */
  boolean isSerialComplete()
  {
    return (this.part1.length() == 6) && (this.part2.length() == 5) && (this.part3.length() == 5) && (this.part4.length() == 5);
  }

  public final void afterTextChanged(Editable editable)
  {
    updateOkButton();
  }

  public final void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  public final void onDismiss(DialogInterface dialogInterface)
  {
    // Undoes the addListener from the constructor, so a dismissed dialog no longer receives
    // activity callbacks.
    this.activity.removeListener(this);
  }

  public final void onTextChanged(CharSequence text, int start, int before, int count)
  {
  }
}
