/*
 * Plays, when run, the sound at a position of a dictionary entry's sound set, through that set's
 * own player.
 */
package com.evrivo.core;

import com.evrivo.media.DictionaryEntry;

/**
 * Plays the sound at a position of a sound pack
 */
final class EntryTask implements Runnable {
    private final DictionaryManager manager;
    private final DictionaryEntry entry;
    private final int position;

    EntryTask(DictionaryManager manager, DictionaryEntry entry, int position) {
        this.manager = manager;
        this.entry = entry;
        this.position = position;
    }

    @Override
    public void run() {
        // A negative position is skipped, so the run plays nothing.
        if (position >= 0) {
            entry.getSoundSet().getPlayer().play(entry.getSound(position));
        }
    }
}
