package com.evrivo.translation;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The script handlers an article sets on events of its page's body, by event name, in the order
 * they came. Written into the BODY tag as attributes, such as ' onload="init()"'.
 */
public class EventHandlerMap extends LinkedHashMap<String, String> {

    /** The builder whose page the handlers go to. */
    final ArticleHtmlBuilder builder;

    public EventHandlerMap(ArticleHtmlBuilder builder) {
        this.builder = builder;
    }

    /**
     * The handlers as attributes, each with a leading space; quotes in a handler are escaped.
     */
    @Override
    public String toString() {
        StringBuilder attributes = new StringBuilder();
        for (Iterator<Map.Entry<String, String>> it = entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> entry = it.next();
            attributes.append(' ').append(entry.getKey()).append("=\"")
                    .append(entry.getValue().replace("\"", "&quot;")).append('"');
        }
        return attributes.toString();
    }
}
