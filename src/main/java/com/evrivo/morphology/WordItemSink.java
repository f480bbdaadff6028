package com.evrivo.morphology;

import com.evrivo.core.WordItem;

/**
 * Takes the words a search walks past
 */
interface WordItemSink {
    void accept(WordItem item);
}
