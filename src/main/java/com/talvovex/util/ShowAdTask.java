/*
 * Runnable posted by AdBanner.showAd; it makes the banner visible and keeps its current layout.
 */
package com.talvovex.util;

import android.view.View;

class ShowAdTask implements Runnable {

	public void run() {
		if(AdBanner.adView != null) {
			AdBanner.adView.setVisibility(View.VISIBLE);
		}
	}

}
