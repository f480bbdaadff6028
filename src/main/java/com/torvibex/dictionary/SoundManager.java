package com.torvibex.dictionary;

import android.media.MediaPlayer;

import com.evrivo.core.DictionaryManager;
import com.evrivo.wrappers.engine.JNIEngine;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * The downloaded sound packs of the current dictionary: the player's pack, and their registration
 * with the engine
 */
public class SoundManager {

    /** Plays the sounds of one pack. */
    public static class Player {
        /** the pack played from, null when none */
        JNIEngine.SoundPack source;
        /** the sound playing or played last */
        private MediaPlayer mediaPlayer;

        public void setSource(JNIEngine.SoundPack source) {
            this.source = source;
        }

        /** Plays the sound of that name from the pack's file; nothing when the pack has none. */
        public synchronized void play(String sound) {
            JNIEngine.SoundPack pack = source;
            long[] data = pack == null || sound == null ? null : pack.sounds.get(sound);
            if (data == null) {
                return;
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            try (FileInputStream in = new FileInputStream(pack.path)) {
                mediaPlayer.setDataSource(in.getFD(), data[0], data[1]);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException | RuntimeException e) {
                // the sound cannot be played: nothing plays
            }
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
