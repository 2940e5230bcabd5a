/*
 * Stand-in for Google Analytics (com.google.android.gms.analytics), which no served registry holds:
 * each hit is written to the log with android.util.Log, and nothing leaves the machine.
 */
package com.google.android.gms.analytics;

import android.app.Application;
import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    /** Nothing is reported automatically: screens are reported through Tracker.send alone. */
    public void enableAutoActivityReports(Application application) {
    }
}
