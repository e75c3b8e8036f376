// Stand-in for Google's ads SDK, which no registry here serves: see README.
package com.google.android.gms.ads.reward;

/**
 * Declares only the load callback; the real interface declares several more.
 */
public interface RewardedVideoAdListener {
	void onRewardedVideoAdLoaded();
}
