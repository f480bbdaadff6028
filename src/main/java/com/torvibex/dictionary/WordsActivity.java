package com.torvibex.dictionary;

import android.os.Bundle;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.torvibex.MainNavDrawerActivity;

/**
 * The start screen: the search field and the headword list, behind the splash layer
 */
public class WordsActivity extends MainNavDrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.words_activity);
    }
}
