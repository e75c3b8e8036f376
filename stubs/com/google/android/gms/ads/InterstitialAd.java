// Stand-in for Google's ads SDK, which no registry here serves: see README.
// Every load succeeds; show() opens the loaded ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private AdListener adListener;
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Succeeds at once, inside the call; the real SDK loads over the network and reports later.
	 */
	public void loadAd(AdRequest adRequest) {
		Log.d(AdView.TAG, "interstitial loaded: " + adUnitId);
		loaded = true;
		adListener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.d(AdView.TAG, "interstitial shown: " + adUnitId);
		adListener.onAdOpened();
	}
}
