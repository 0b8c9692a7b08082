/*
 * Runnable posted by AdBanner.hideAd; GONE hides the banner and frees its layout space.
 */
package com.talvovex.util;

import android.view.View;

class HideAdTask implements Runnable {

	public void run() {
		if(AdBanner.adView != null) {
			AdBanner.adView.setVisibility(View.GONE);
		}
	}

}
