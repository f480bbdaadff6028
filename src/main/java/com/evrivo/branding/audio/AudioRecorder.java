package com.evrivo.branding.audio;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.evrivo.translation.AudioRecorderListener;
import com.torvibex.dictionary.LaunchApplication;

import java.io.File;

/**
 * Records the reader's voice for an input of the article page and plays it back: one recording
 * per input id, kept in the app's cache. A recording stops by itself after a minute.
 */
public class AudioRecorder {

    /** The longest recording, in milliseconds. */
    private static final int MAX_DURATION = 60000;

    private final AudioRecorderListener listener;
    private MediaRecorder recorder;
    private MediaPlayer player;

    public AudioRecorder(AudioRecorderListener listener) {
        this.listener = listener;
    }

    private static File fileOf(String inputId) {
        return new File(LaunchApplication.getContext().getCacheDir(), "recording_" + inputId + ".3gp");
    }

    /**
     * Starts recording for the input, in place of its last recording; false when the microphone
     * cannot be had.
     */
    public boolean startRecording(final String inputId) {
        release();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(fileOf(inputId).getPath());
            recorder.setMaxDuration(MAX_DURATION);
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        stopRecording();
                        listener.onRecordingStopped(inputId);
                    }
                }
            });
            recorder.prepare();
            recorder.start();
            return true;
        } catch (Exception e) {
            stopRecording();
            return false;
        }
    }

    public void stopRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // Stopped before anything was recorded: the file holds nothing.
            }
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Plays the input's recording; false when there is none.
     */
    public boolean startPlaying(final String inputId) {
        release();
        File file = fileOf(inputId);
        if (!file.exists()) {
            return false;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(file.getPath());
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlaying();
                    listener.onPlayingStopped(inputId);
                }
            });
            player.prepare();
            player.start();
            return true;
        } catch (Exception e) {
            stopPlaying();
            return false;
        }
    }

    public void stopPlaying() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Stops recording and playback.
     */
    public void release() {
        stopRecording();
        stopPlaying();
    }
}
