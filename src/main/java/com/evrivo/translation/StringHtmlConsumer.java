/*
 * Collects page output in memory: each append adds to the end, appendMap substitutes text before
 * adding it, and replaceBetween edits what was already written.
 */
package com.evrivo.translation;

import java.util.Iterator;
import java.util.Map;

/**
 * Keeps the article page in memory.
 */
public class StringHtmlConsumer implements HtmlConsumer {

    private final StringBuilder content = new StringBuilder();

    @Override
    public void append(String text) {
        content.append(text);
    }

    @Override
    public void append(int value) {
        content.append(value);
    }

    @Override
    public void append(char ch) {
        content.append(ch);
    }

    @Override
    public void append(float value) {
        content.append(value);
    }

    @Override
    public void append(CharSequence text, int start, int end) {
        content.append(text, start, end);
    }

    @Override
    public void appendMap(Map map, String text) {
        String result = text;
        for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            // Keys are replaced in the map's iteration order, so a value that contains a later key
            // is replaced again.
            result = result.replace(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        content.append(result);
    }

    @Override
    public void replaceBetween(String begin, String end, String replacement) {
        int start = content.indexOf(begin);
        if (start < 0) {
            return;
        }
        // Only the text between the markers changes, e.g. "<a>x</a>" with "<a>", "</a>", "y" gives
        // "<a>y</a>"; if either marker is missing, the content is left unchanged.
        start += begin.length();
        int stop = content.indexOf(end, start);
        if (stop < 0) {
            return;
        }
        content.replace(start, stop, replacement);
    }

    /**
     * Everything is already in memory, so there is nothing to hand on.
     */
    @Override
    public void flush() {
    }

    @Override
    public CharSequence getContent() {
        // Returns the live builder, so later appends show through it.
        return content;
    }
}
