package com.torvibex.dictionary;

/**
 * Task to refresh the dictionary fragment
 *
 */
final class DictionaryRefreshTask implements Runnable {

    /** save Fragment in Task class */
    final WordsFragmentDictionary fragment;

    DictionaryRefreshTask(WordsFragmentDictionary fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
       // The whole refresh is left to the fragment; the task keeps no state.
       WordsFragmentDictionary.refreshLists(fragment);
    }
}
