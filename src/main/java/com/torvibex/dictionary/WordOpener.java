package com.torvibex.dictionary;

import com.evrivo.core.Dictionary;
import com.evrivo.core.DictionaryManager;
import com.evrivo.core.DictionaryState;
import com.evrivo.core.WordItem;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.flashcard.model.Flashcard;

/**
 * Open a word by locator
 *
 */
public final class WordOpener {
    /**
     * Open word in the background and add all available ColumnData values to the item.
     * @param item a @WordItem with Locator only
     * @param dictionary a @Dictionary
     * @return the result of the collector
     */
    public static boolean openWord(WordItem item, Dictionary dictionary) {
        // The collector is the engine listener during the open and records whether the word was
        // found.
        WordContentCollector word = new WordContentCollector(LaunchApplication.getContext(), dictionary);
        word.setItem(item);
        // State is saved first because the type, reset and locations below change it; it is
        // restored after the open.
        DictionaryState state = DictionaryState.save(dictionary);
        dictionary.getEngine().setListener(word);
        // Type is selected before the reset and the item's locations set after it, then the word
        // is opened by its source index.
        dictionary.selectWordType(item.getWordType()); // restore type
        dictionary.reset();
        dictionary.setLocations(item.getLocations()); // restore locations
        dictionary.openWord(item.getSourceIndex());
        // The listener is cleared right away so later engine output does not reach this collector.
        dictionary.getEngine().setListener(null);
        state.restore();
        return word.isFound();
    }

    /**
     * Open the word of the flashcard in the background and add all available ColumnData values to the item.
     * @param flashCard the flashcard
     * @param dictionary a @Dictionary
     * @return the result of the collector
     */
    public static boolean openFlashcard(Flashcard flashCard, Dictionary dictionary) {
        WordContentCollector word = new WordContentCollector(LaunchApplication.getContext(), dictionary);

        dictionary.selectWordType(flashCard.wordType); // restore type
        dictionary.reset();
        // The item is created only after the type is selected and the dictionary reset.
        WordItem wordItem = dictionary.createItem(flashCard);

        // Favorite, dictionary mode, position, state, selectable and history flags are cleared and
        // the item marked deleted, so no list or history state goes into the collected item.
        wordItem.setFavorite(false);
        wordItem.markDeleted();
        wordItem.clearDictionaryMode();
        wordItem.setPosition(-1);
        wordItem.resetState();
        wordItem.clearSelectable();
        wordItem.getStats().setFromHistory(false);

        word.setItem(wordItem);
        dictionary.getEngine().setListener(word);

        // The launcher is removed during the open and put back afterwards; unlike openWord, the
        // dictionary state is not saved or restored here.
        DictionaryManager manager = dictionary.getEngine().core.getLauncher();
        dictionary.getEngine().setLauncher(null);
        dictionary.setLocations(wordItem.getLocations()); // restore locations
        dictionary.openWord(wordItem.getSourceIndex());
        dictionary.getEngine().setListener(null);
        dictionary.getEngine().setLauncher(manager);
        return word.isFound();
    }
}
