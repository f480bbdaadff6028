package com.evrivo.translation;

import java.util.Map;

/**
 * Where ArticleHtmlBuilder writes an article page.
 */
public interface HtmlConsumer {

    void append(String text);

    void append(int value);

    void append(char ch);

    void append(float value);

    void append(CharSequence text, int start, int end);

    /**
     * Writes the text with each key of the map replaced by its value.
     */
    void appendMap(Map map, String text);

    /**
     * Replaces what stands between the first begin marker and the end marker after it; the
     * markers stay. Nothing happens when either marker is missing.
     */
    void replaceBetween(String begin, String end, String replacement);

    /**
     * Hands on what is written so far.
     */
    void flush();

    /**
     * The page written so far.
     */
    CharSequence getContent();
}
