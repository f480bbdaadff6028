package com.evrivo.wrappers.engine;

/**
 * Stand-in for the native dictionary engine's kinds of search result (part of the engine's Java
 * wrapper). The sample dictionary has no full-text search, so every result is a word of a list.
 */
public enum SearchResultType {
    ListWord,
    FullTextSearchPhrase,
    FullTextSearchIdiom,
    FullTextSearchExample
}
