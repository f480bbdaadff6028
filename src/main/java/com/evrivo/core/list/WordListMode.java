package com.evrivo.core.list;

/**
 * The mode of a word list that lists a dictionary's words in their order, from a chosen word on
 */
public class WordListMode {
}
