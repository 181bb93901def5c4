// Stand-in for the ADX SDK's event tracker (not the real SDK): keeps the events in memory and logs them.
package com.lannevel.adx.sdk.tracker;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class EventTracker {
    private static final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<>());

    public static void track(Map<String, String> event) {
        events.add(event);
        BLogger.d("EventTracker", event.toString());
    }

    public static List<Map<String, String>> getEvents() {
        return events;
    }
}
