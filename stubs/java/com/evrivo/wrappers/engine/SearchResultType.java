package com.evrivo.wrappers.engine;

/**
 * Stand-in for the native dictionary engine's kinds of search result (part of the engine's Java
 * wrapper). The sample dictionary has no full-text search, so no result is of this kind.
 */
public enum SearchResultType {
    FullTextSearchExample
}
