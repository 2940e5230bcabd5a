package com.branezo.rapidmaths.utils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public final class AnalyticsHelper {

    /**
     * Reports one view of the named screen through the tracker.
     */
    public static void trackScreen(Tracker tracker, String screenName) {
        // The name stays set on the tracker, so later hits carry it too.
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
