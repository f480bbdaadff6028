package com.evrivo.branding.wordsfragments;

import com.torvibex.dictionary.WordsFragment;

/**
 * The words part of a grammar book's words screen
 */
public class WordsFragmentOxfordGrammar extends WordsFragment {
}
