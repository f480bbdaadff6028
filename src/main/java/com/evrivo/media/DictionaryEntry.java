package com.evrivo.media;

import com.torvibex.dictionary.SoundManager.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * The sound pack of a word list: its sounds, by name, and the player that plays them
 */
public class DictionaryEntry {

    /** The pack's sounds and their player. */
    public final class SoundSet {
        public Player getPlayer() {
            return player;
        }
    }

    /** the sound names, in the pack's order */
    private final List<String> sounds = new ArrayList<>();
    /** the player */
    private final Player player;

    public DictionaryEntry(List<String> sounds, Player player) {
        this.sounds.addAll(sounds);
        this.player = player;
    }

    public SoundSet getSoundSet() {
        return new SoundSet();
    }

    /** The position of a linked sound, -1 when the pack has none of that name. */
    public int findPosition(String prefix, String link) {
        return sounds.indexOf(prefix == null ? link : prefix + link);
    }

    public String getSound(int position) {
        return sounds.get(position);
    }
}
