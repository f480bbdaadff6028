package com.evrivo.core;

/**
 * Changes how a word of a list shows before its row is drawn
 */
public interface ItemDecorator {
    WordItem decorateItem(WordItem item);
}
