package com.evrivo.core;

/**
 * Gives a word of a list what a search or a link adds to it
 */
public interface WordItemMapper {
    WordItem map(WordItem item);
}
