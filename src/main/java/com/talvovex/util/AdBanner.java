/*
 * Wraps one banner ad view found in the activity's layout, kept in static fields. init must run
 * first: it stores the activity, converts 50 dp to a pixel height and hides the banner. Later
 * calls post a small Runnable to the UI thread, and that Runnable reads adView and adHeight
 * straight from this class to show, hide or re-anchor the banner.
 */
package com.talvovex.util;

import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.talvovex.mathvsmummy.R;

import org.andengine.ui.activity.LayoutGameActivity;

public class AdBanner {
	private static LayoutGameActivity activity;
	static int adHeight = 0;
	static AdView adView = null;

	public static void hideAd() {
		activity.runOnUiThread(new HideAdTask());
	}

	/**
	 * View changes must happen on the UI thread, so the two rules travel inside a PositionAdTask.
	 * Calling this before init fails because activity is still null.
	 */
	private static void positionAd(int horizontal, int vertical) {
		activity.runOnUiThread(new PositionAdTask(horizontal, vertical));
	}

	public static void init(LayoutGameActivity gameActivity) {
		activity = gameActivity;
		// 50 dp scaled by screen density: at density 2.0 this gives 100 pixels, the height
		// PositionAdTask gives the banner.
		adHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 50.0F, activity.getResources()
						.getDisplayMetrics());
		// adView stays null when the layout has no view with this id; each task and isAdVisible
		// check for null, so nothing changes on screen then.
		adView = activity.findViewById(R.id.divmobads);
		if (adView != null) {
			adView.setVisibility(View.GONE);
		}
	}

	public static void showAd() {
		activity.runOnUiThread(new ShowAdTask());
	}

	public static void positionBottomCenter() {
		positionAd(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM);
	}

	public static void positionBottomLeft() {
		positionAd(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_BOTTOM);
	}

	public static void positionBottomRight() {
		positionAd(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM);
	}

	public static void positionRightCenter() {
		positionAd(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL);
	}

	public static void positionTopCenter() {
		positionAd(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_TOP);
	}

	public static void positionTopLeft() {
		positionAd(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_TOP);
	}

	public static void positionTopRight() {
		positionAd(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_TOP);
	}

	/**
	 * Reads visibility directly without posting, so from another thread it can report the old
	 * state until the UI thread has run a queued show or hide task.
	 */
	public static boolean isAdVisible() {
		if (adView != null && adView.getVisibility() == View.VISIBLE) {
			return true;
		}
		return false;
	}

}
