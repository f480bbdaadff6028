package com.evrivo.noreg.pons.basic.bulgarian_spanish;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * Tells the user that a game or topic is locked in the free version
 */
public class LockedDialog extends Dialog {

    public LockedDialog(Context context) {
        super(context);
        TextView text = new TextView(context);
        text.setText(R.string.lockcategory);
        int padding = (int) context.getResources().getDimension(R.dimen.games_padding);
        text.setPadding(padding, padding, padding, padding);
        setContentView(text);
    }
}
