// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here:
// a plain View, as high as a banner, that keeps its size and unit id, and
// logs the banner it loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	private AdSize adSize;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	// A banner is 50dp high, whatever height its layout offers
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
				(int) (50 * getResources().getDisplayMetrics().density),
				MeasureSpec.EXACTLY));
	}

	/**
	 * This only logs; the real AdView fetches and displays an ad.
	 */
	public void loadAd(AdRequest adRequest) {
		Log.i("Ads", "banner " + adSize + " loaded: " + adUnitId);
	}
}
