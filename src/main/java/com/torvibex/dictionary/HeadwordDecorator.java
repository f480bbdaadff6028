package com.torvibex.dictionary;

import android.text.TextUtils;

import com.evrivo.core.ItemDecorator;
import com.evrivo.core.WordItem;
import com.evrivo.translation.TranslationResult;

/**
 * set the text of the translation on the wordItem
 */
final class HeadwordDecorator implements ItemDecorator {
    /** the fragment */
    final WordsFragmentCald fragment;

    /** the translation */
    final TranslationResult translation;

    HeadwordDecorator(WordsFragmentCald fragment, TranslationResult translation) {
        this.fragment = fragment;
        this.translation = translation;
    }

    /**
     * Set the text of the translation, if there is one
     * @param item the original item
     */
    @Override
    public final WordItem decorateItem(WordItem item) {
        // Null or empty translation text leaves the display text unchanged; the item is modified
        // in place and the same instance returned.
        if (!TextUtils.isEmpty(translation.text)) {
            item.setDisplayText(translation.text);
        }
        return item;
    }
}
