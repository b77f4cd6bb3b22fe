// Stand-in for Google Analytics: trackers keep the fields they are set and send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;

public class GoogleAnalytics {
    public static GoogleAnalytics getInstance(Context context) {
        // Returns a new object on each call, unlike the library, which returns one shared
        // instance.
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }

    public static class Tracker extends HashMap<String, String> {
        public void set(String key, String value) {
            put(key, value);
        }
    }
}
