/*
 * Keeps one app-wide analytics instance, created in onCreate, and builds a single shared tracker
 * the first time getDefaultTracker is called. That call relies on onCreate having already set the
 * static analytics field.
 */
package com.branezo.rapidmaths.analytics;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class MyApplication extends Application {

    private static GoogleAnalytics analytics;
    private Tracker tracker;

    /**
     * The method is synchronized so that concurrent first calls create just one tracker and turn
     * on automatic activity reports once.
     */
    public final synchronized Tracker getDefaultTracker() {
      if (tracker == null) {
        tracker = analytics.newTracker("YOUR_TRACKING_ID");
        analytics.enableAutoActivityReports(this);
      }
      return tracker;
    }

  @Override
  public void onCreate() {
    super.onCreate();

    analytics = GoogleAnalytics.getInstance(this);
  }
}
