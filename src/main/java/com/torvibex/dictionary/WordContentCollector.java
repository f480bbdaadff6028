package com.torvibex.dictionary;

import android.content.Context;

import com.evrivo.core.Dictionary;
import com.evrivo.core.WordItem;
import com.evrivo.translation.blocks.Block;
import com.evrivo.wrappers.engine.EngineListener;

/**
 * Takes a word's article from the engine into the item: the text of its blocks becomes the item's
 * translation text
 */
final class WordContentCollector implements EngineListener {
    /** the dictionary the word is opened in */
    private final Dictionary dictionary;
    /** the item filled */
    private WordItem item;
    /** the article's text so far */
    private final StringBuilder text = new StringBuilder();
    /** the whole article came */
    private boolean found;

    WordContentCollector(Context context, Dictionary dictionary) {
        this.dictionary = dictionary;
    }

    void setItem(WordItem item) {
        this.item = item;
    }

    boolean isFound() {
        return found;
    }

    @Override
    public void onEvent(int event) {
        if (event == 0) {
            text.setLength(0);
        } else if (event == 65535 && item != null) {
            item.setTranslationText(text.toString().trim());
            found = true;
        }
    }

    @Override
    public boolean onBlock(Block block) {
        if (block.text != null) {
            text.append(block.text);
        }
        return true;
    }
}
