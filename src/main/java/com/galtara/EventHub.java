/*
 * Routes each named event to at most one listener through a shared static map. Posting looks up
 * the event's consumer and hands it the payload. NotificationPayload carries a title and body as
 * one such payload.
 */
package com.galtara;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class EventHub {
    public static final Map<String, Consumer<Object>> listeners = new HashMap<>();

    public static void post(String event, Object payload) {
        // An event with no listener falls back to a no-op consumer, so posting never fails on a
        // missing name; putting a second listener under the same name replaces the first.
        listeners.getOrDefault(event, ignored -> {}).accept(payload);
    }

    public static class NotificationPayload {
        public final String title;
        public final String body;

        public NotificationPayload(String title, String body) {
            this.title = title;
            this.body = body;
        }
    }
}
