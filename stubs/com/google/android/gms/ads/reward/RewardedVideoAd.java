// Stand-in for Google's ads SDK, which no registry here serves: see README.
// Every load succeeds and is reported to the listener.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
	private RewardedVideoAdListener listener;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Ignores both arguments and reports the load at once; the real SDK loads asynchronously.
	 */
	public void loadAd(String adUnitId, AdRequest adRequest) {
		listener.onRewardedVideoAdLoaded();
	}
}
