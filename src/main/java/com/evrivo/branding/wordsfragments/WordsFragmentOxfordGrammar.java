package com.evrivo.branding.wordsfragments;

import android.view.View;

/**
 * The words part of a grammar book's words screen, whose field lists the results again only
 * while an article is open
 */
public class WordsFragmentOxfordGrammar extends WordsFragmentGrammar {

    @Override
    View.OnTouchListener createTouchListener() {
        return new OxfordGrammarTouchListener(this);
    }
}
