// Stand-in for Google's ads SDK, which no registry here serves: see README.
// A banner that shows nothing; every load succeeds and each step is logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	static final String TAG = "StandInAds";

	private AdListener adListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Calls onAdLoaded at once, inside the call; the real AdView loads over the network and
	 * reports later.
	 */
	public void loadAd(AdRequest adRequest) {
		Log.d(TAG, "banner loaded");
		adListener.onAdLoaded();
	}

	public void pause() {
		Log.d(TAG, "banner paused");
	}

	public void resume() {
		Log.d(TAG, "banner resumed");
	}

	public void destroy() {
		Log.d(TAG, "banner destroyed");
	}
}
