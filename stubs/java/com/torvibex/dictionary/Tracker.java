package com.torvibex.dictionary;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics tracker: it keeps the events in memory and sends nothing.
 */
public final class Tracker {
    private final List<String> events = new ArrayList<>();

    public void track(String category, String action) {
        events.add(category + "/" + action);
    }

    /** The events tracked so far, as "category/action". */
    public List<String> getEvents() {
        return events;
    }
}
