package com.evrivo.data;

/**
 * The kinds of word-list column a search can show
 */
public enum ColumnType {
    /** headwords */
    HEADWORD,
    /** full-text hits */
    FULLTEXT,
    /** the contents list */
    CONTENTS,
    /** the buffer of recent results */
    BUFFER
}
