package com.evrivo.noreg.pons.basic.bulgarian_spanish;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

/**
 * A dialog with a spinning progress and a message, shown while work runs
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity, String message) {
        super(activity, R.style.ContainerDialogTheme);
        setContentView(R.layout.progress_dialog);
        ((TextView) findViewById(R.id.message)).setText(message);
        setCanceledOnTouchOutside(false);
    }
}
