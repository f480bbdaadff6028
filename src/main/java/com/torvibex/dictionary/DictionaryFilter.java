package com.torvibex.dictionary;

/**
 * Which dictionaries a words screen lists
 */
public class DictionaryFilter {
}
