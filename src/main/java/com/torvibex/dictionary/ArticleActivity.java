package com.torvibex.dictionary;

import com.torvibex.ActionBarActivity;

/**
 * The screen of one article: opened on a word (extra "word") or on an info page (extras
 * "list_type", "idx", "drawer_type")
 */
public class ArticleActivity extends ActionBarActivity {
}
