package com.evrivo.translation;

/**
 * Tells the article page when a recording or a playback of a page input ended by itself.
 */
public class AudioRecorderListener {

    private final TranslationWebController controller;

    public AudioRecorderListener(TranslationWebController controller) {
        this.controller = controller;
    }

    public void onRecordingStopped(String inputId) {
        controller.stopRecord(inputId);
    }

    public void onPlayingStopped(String inputId) {
        controller.stopPlay(inputId);
    }
}
