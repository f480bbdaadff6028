package com.evrivo.translation;

/**
 * Looks up a word tapped in the article page, on the main thread: the page names the word and the
 * style class it is written in.
 */
final class TranslateAction implements Runnable {

    private final JsBridge bridge;
    /** The style class of the tapped text, such as "S3". */
    private final String styleRef;
    private final String word;

    TranslateAction(JsBridge bridge, String styleRef, String word) {
        this.bridge = bridge;
        this.styleRef = styleRef;
        this.word = word;
    }

    @Override
    public void run() {
        bridge.translateWord(word, styleRef);
    }
}
