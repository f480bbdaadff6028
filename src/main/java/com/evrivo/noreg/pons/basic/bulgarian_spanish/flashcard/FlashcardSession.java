package com.evrivo.noreg.pons.basic.bulgarian_spanish.flashcard;

import com.evrivo.core.Dictionary;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;

/**
 * A flash-card learning session over a language pair's flash-card dictionary
 */
public class FlashcardSession {
    /** no session: flash cards are not available */
    public static final FlashcardSession NONE = new FlashcardSession(null, null);

    /** the pair learned */
    private final LanguagePair languagePair;
    /** the dictionary the cards come from */
    private final Dictionary dictionary;

    public FlashcardSession(LanguagePair languagePair, Dictionary dictionary) {
        this.languagePair = languagePair;
        this.dictionary = dictionary;
    }
}
