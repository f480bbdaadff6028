package com.torvibex.dictionary;

import com.evrivo.data.ColumnType;

/**
 * Hears the search type (headword or full text) being changed
 */
interface SearchTypeListener {
    void onSearchModeChanged(ColumnType type);
}
