// Stand-in for Google's ads SDK, which no registry here serves: see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
	/**
	 * Only logs the id; the real call starts the SDK.
	 */
	public static void initialize(Context context, String applicationCode) {
		Log.d(AdView.TAG, "initialized: " + applicationCode);
	}

	public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
		return new RewardedVideoAd();
	}
}
