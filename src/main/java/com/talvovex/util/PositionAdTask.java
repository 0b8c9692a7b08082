package com.talvovex.util;

import android.view.View;
import android.widget.RelativeLayout;

class PositionAdTask implements Runnable {
	private final int firstRule;
	private final int secondRule;

	PositionAdTask(int firstRule, int secondRule) {
		this.firstRule = firstRule;
		this.secondRule = secondRule;
	}

	/**
	 * Fresh params replace all earlier rules, so the last position call wins. Positioning also
	 * makes the banner visible.
	 */
	public void run() {
		if (AdBanner.adView != null) {
			AdBanner.adView.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, AdBanner.adHeight);
			// -1 is RelativeLayout.TRUE.
			bannerLayoutParams.addRule(this.firstRule, -1);
			bannerLayoutParams.addRule(this.secondRule, -1);
			AdBanner.adView.setLayoutParams(bannerLayoutParams);
		}
	}
}
