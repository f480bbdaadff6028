package com.torvibex.dictionary;

import com.evrivo.core.DictionaryManager;

/**
 * The downloaded sound packs of the current dictionary: the player's pack, and their registration
 * with the engine
 */
public class SoundManager {

    /** Plays the sounds of one pack. */
    public static class Player {
        /** the pack played from, null when none */
        Object source;

        public void setSource(Object source) {
            this.source = source;
        }
    }

    private final Player player = new Player();

    public Player getPlayer() {
        return player;
    }

    /** Registers the packs on the device with the engine anew, dropping those gone or moved. */
    public void reset() {
        DictionaryManager manager = LaunchApplication.getInstance().getDictionaryManager();
        if (manager != null && manager.getEngine() != null) {
            manager.getEngine().setDownloadManager(null);
            manager.loadSounds();
        }
    }
}
