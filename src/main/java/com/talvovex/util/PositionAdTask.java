/*
 * Runnable that AdBanner.positionAd posts to the UI thread. It shows the banner and replaces its
 * layout params with a fresh RelativeLayout set: the width wraps its content, the height is
 * adHeight, and the set carries the two given rules.
 */
package com.talvovex.util;

import android.view.View;
import android.widget.RelativeLayout;

class PositionAdTask implements Runnable {
	private final int horizontalRule;
	private final int verticalRule;

	PositionAdTask(int horizontalRule, int verticalRule) {
		this.horizontalRule = horizontalRule;
		this.verticalRule = verticalRule;
	}

	public void run() {
		if (AdBanner.adView != null) {
			AdBanner.adView.setVisibility(View.VISIBLE);
			// A new params object drops the rules of an earlier placement, so moving from top-left
			// to bottom-right leaves no stale ALIGN_PARENT_TOP.
			RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, AdBanner.adHeight);
			bannerLayoutParams.addRule(this.horizontalRule, RelativeLayout.TRUE);
			bannerLayoutParams.addRule(this.verticalRule, RelativeLayout.TRUE);
			AdBanner.adView.setLayoutParams(bannerLayoutParams);
		}
	}
}
