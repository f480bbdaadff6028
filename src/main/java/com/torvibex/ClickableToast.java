package com.torvibex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;

/**
 * A toast as a screen of its own: shows the text it is started with (Intent.EXTRA_TEXT), then
 * fades out and finishes
 */
public class ClickableToast extends Activity {
    /** how long the text shows before it fades, as a short toast */
    static final long SHOW_TIME = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toast);
        ((TextView) findViewById(R.id.toast_text)).setText(getIntent().getCharSequenceExtra(Intent.EXTRA_TEXT));
        new Handler(getMainLooper()).postDelayed(new ToastFadeOut(this), SHOW_TIME);
    }
}
