// Stand-in for Google Play Services ads/analytics: keeps the screen name and the hits sent to it; sends nothing.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
	private String screenName;
	private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	Tracker() {
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	/** Keeps a copy of the hit with the screen name current when it was sent. */
	public void send(Map<String, String> hit) {
		Map<String, String> kept = new HashMap<String, String>(hit);
		kept.put("screenName", screenName);
		// Only kept here; the real Tracker dispatches the hit to Google Analytics.
		hits.add(kept);
	}
}
