/*
 * Stand-in for Google Analytics (com.google.android.gms.analytics), which no served registry holds:
 * each hit is written to the log with android.util.Log, and nothing leaves the machine.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public final class Tracker {

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        // Keys other than &t go unlogged, unlike the library, which sends them.
        Log.i("Tracker", trackingId + " " + hit.get("&t") + ": " + screenName);
    }
}
