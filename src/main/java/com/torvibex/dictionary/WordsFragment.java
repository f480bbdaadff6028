package com.torvibex.dictionary;

import android.support.v4.app.Fragment;

/**
 * The words part of the words screen: the search and the word list
 */
public class WordsFragment extends Fragment {
}
