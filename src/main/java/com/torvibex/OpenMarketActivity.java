package com.torvibex;

import android.os.Bundle;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;

/**
 * The not-purchased page: the licence check refused this copy; it offers the store or leaving
 */
public class OpenMarketActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_market_activity);
        findViewById(R.id.lvl_message_open_store).setOnClickListener(new OpenMarketClickListener(this));
        findViewById(R.id.lvl_message_exit).setOnClickListener(v -> finishAffinity());
    }
}
