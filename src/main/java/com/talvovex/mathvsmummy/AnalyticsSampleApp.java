/*
 * Application subclass that lazily creates and caches one Google Analytics tracker per TrackerId,
 * each built from the same tracking id.
 */
package com.talvovex.mathvsmummy;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class AnalyticsSampleApp extends Application {
	// The following line should be changed to include the correct property id.
    private static final String trackingId = "UA-00000000-0";
    public static int activeCount = 0;
    public enum TrackerId {
        APP_TRACKER
    }
    HashMap<TrackerId, Tracker> trackers = new HashMap<TrackerId, Tracker>();

    /**
     * Synchronized so concurrent first calls for one id build only one tracker; every later call
     * returns the cached instance.
     */
    synchronized Tracker getTracker(TrackerId trackerId) {
        if (!trackers.containsKey(trackerId)) {

            Tracker tracker = GoogleAnalytics.getInstance(this)
                    .newTracker(trackingId);
            trackers.put(trackerId, tracker);

        }
        return trackers.get(trackerId);
    }
}
