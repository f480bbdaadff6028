package com.torvibex.dictionary;

import android.os.Bundle;

import com.evrivo.core.Dictionary;
import com.evrivo.core.WordItem;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.torvibex.ActionBarActivity;

/**
 * The screen of one article, opened on a word (extra "word"), or on entry "idx" of the engine's
 * list of a type (extra "list_type", such as ADDITIONAL_INFO for the info pages)
 */
public class ArticleActivity extends ActionBarActivity {

    /**
     * Shows the word of the extras in a swipe fragment, under the extra "title"; an entry of a list
     * type is shown as its word, under its own title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.translation_activity);
        if (getIntent().hasExtra("list_type")) {
            Dictionary dictionary = LaunchApplication.getInstance().getDictionaryManager().getDictionary();
            for (int listId : dictionary.getListCatalog().getListIds()) {
                if (dictionary.getListInfo(listId).getListType().name().equals(getIntent().getStringExtra("list_type"))) {
                    WordItem entry = dictionary.getWordItem(listId, getIntent().getIntExtra("idx", 0), false);
                    getIntent().putExtra("word", entry).putExtra("title", entry.getWord());
                    break;
                }
            }
        }
        setTitle(getIntent().getStringExtra("title"));
        if (savedInstanceState == null && getIntent().hasExtra("word")) {
            TranslationSwipeFragment fragment = new TranslationSwipeFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.translation_container, fragment).commit();
        }
    }
}
