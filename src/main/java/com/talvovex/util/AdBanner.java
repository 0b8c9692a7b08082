package com.talvovex.util;

import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.talvovex.mathvsmummy.R;

import org.andengine.ui.activity.LayoutGameActivity;

/**
 * Every call needs init first, because each one dereferences activity.
 */
public class AdBanner {
	private static LayoutGameActivity activity;
	static int adHeight = 0;
	static AdView adView = null;

	public static void hideAd() {
		// View changes are posted to the UI thread, the only thread allowed to touch views.
		activity.runOnUiThread(new HideAdTask());
	}

	private static void positionAd(int horizontal, int vertical) {
		activity.runOnUiThread(new PositionAdTask(horizontal, vertical));
	}

	public static void init(LayoutGameActivity paramInstance) {
		activity = paramInstance;
		// The banner height is 50 dp converted to pixels, e.g. 100 px at density 2.0.
		adHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 50.0F, activity.getResources()
						.getDisplayMetrics());
		adView = (AdView) activity.findViewById(R.id.divmobads);
		if (adView != null) {
			// 8 is View.GONE.
			adView.setVisibility(8);
		}
	}

	public static void showAd() {
		activity.runOnUiThread(new ShowAdTask());
	}

	public static void positionBottomCenter() {
		// 14, 9 and 11 are CENTER_HORIZONTAL, ALIGN_PARENT_LEFT and ALIGN_PARENT_RIGHT.
		positionAd(14, RelativeLayout.ALIGN_PARENT_BOTTOM);
	}

	public static void positionBottomLeft() {
		positionAd(9, RelativeLayout.ALIGN_PARENT_BOTTOM);
	}

	public static void positionBottomRight() {
		positionAd(11, RelativeLayout.ALIGN_PARENT_BOTTOM);
	}

	public static void positionRightCenter() {
		positionAd(11, RelativeLayout.CENTER_VERTICAL);
	}

	public static void positionTopCenter() {
		positionAd(14, RelativeLayout.ALIGN_PARENT_TOP);
	}

	public static void positionTopLeft() {
		// 10 is ALIGN_PARENT_TOP.
		positionAd(9, 10);
	}

	public static void positionTopRight() {
		positionAd(11, RelativeLayout.ALIGN_PARENT_TOP);
	}

	public static boolean isAdVisible() {
		if (adView != null && adView.getVisibility() == 0) {
			return true;
		}
		return false;
	}

}
