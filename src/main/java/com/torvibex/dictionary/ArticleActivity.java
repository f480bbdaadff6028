package com.torvibex.dictionary;

import android.os.Bundle;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.torvibex.ActionBarActivity;

/**
 * The screen of one article, opened on a word (extra "word")
 */
public class ArticleActivity extends ActionBarActivity {

    /**
     * Shows the word of the extras in a swipe fragment, under the extra "title".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.translation_activity);
        setTitle(getIntent().getStringExtra("title"));
        if (savedInstanceState == null && getIntent().hasExtra("word")) {
            TranslationSwipeFragment fragment = new TranslationSwipeFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.translation_container, fragment).commit();
        }
    }
}
