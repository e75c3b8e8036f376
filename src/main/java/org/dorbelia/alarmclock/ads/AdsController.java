/*
 * Wraps the Google Mobile Ads SDK for one activity; the constructor initializes the SDK with the
 * ADMOB_ID resource. LoadBanner finds the banner in the activity's layout and requests an ad, and
 * only after that do PauseBanner, ResumeBanner and DestroyBanner act on it. Interstitials are
 * created by LoadIntersticial and shown by ShowInterstitial, which loads a new one when none is
 * ready. Rewarded videos are loaded with a listener the caller supplies. The listeners set here
 * only log events through Logger.
 */
package org.dorbelia.alarmclock.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.dorbelia.alarmclock.R;
import org.dorbelia.alarmclock.utils.log.Logger;
import org.dorbelia.alarmclock.utils.log.LoggerChannel;

/**
 * Controlador encargado de inicializar y controlar la visualización de los
 * anuncios.
 * 
 */
public class AdsController {

	private static String TAG = "AdsController";
	private static LoggerChannel CHANNEL = LoggerChannel.C_ADS;

	private Activity activity;
	private AdView adViewBanner;
	
	private InterstitialAd adInterstitial;

	private RewardedVideoAd adRewardedVideo;

	/**
	 * Constructor de la clase.
	 * 
	 * @param activity
	 *            actividad que contiene al AdView.
	 */
	public AdsController(Activity activity) {
		this.activity = activity;
		// Runs on every construction, so each activity that creates a controller initializes the
		// SDK again.
		MobileAds.initialize(activity, activity.getString(R.string.ADMOB_ID));
	}

	/**
	 * Carga el AdView
	 */
	public void LoadBanner() {

		// Buscamos el adView contenido en el xml.
		adViewBanner = (AdView) activity.findViewById(R.id.adView);

		// Controlamos los eventos
		adViewBanner.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Logger.Debug(TAG, "onAdLoaded", CHANNEL);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Failures are logged through Logger.Error without a channel, unlike the other
				// callbacks.
				Logger.Error(TAG, "onAdFailedToLoad: " + errorCode);
				// Only the four listed AdRequest codes get a readable message; any other code is
				// logged only by its number.
				switch (errorCode) {
				case AdRequest.ERROR_CODE_INTERNAL_ERROR:
					Logger.Error(TAG, "Error internal error ");
					break;
				case AdRequest.ERROR_CODE_INVALID_REQUEST:
					Logger.Error(TAG, "Error invalid request");
					break;
				case AdRequest.ERROR_CODE_NETWORK_ERROR:
					Logger.Error(TAG, "Error network error");
					break;
				case AdRequest.ERROR_CODE_NO_FILL:
					Logger.Error(TAG, "Error no fill available");
					break;
				}
			}

			@Override
			public void onAdOpened() {
				Logger.Debug(TAG, "onAdOpened", CHANNEL);
			}

			@Override
			public void onAdLeftApplication() {
				Logger.Debug(TAG, "onAdLeftApplication", CHANNEL);
			}

			@Override
			public void onAdClosed() {
				Logger.Debug(TAG, "onAdClosed", CHANNEL);
			}
		});

		// The layout must contain a view with id adView; otherwise adViewBanner is null and
		// setAdListener has already thrown.
		AdRequest adRequest = new AdRequest.Builder().build();
		adViewBanner.loadAd(adRequest);
	}

	/**
	 * Pausa el adview
	 */
	public void PauseBanner() {
		// adViewBanner stays null until LoadBanner runs, so these calls do nothing before then.
		if (adViewBanner != null) {
			adViewBanner.pause();
		}
	}

	/**
	 * Destruye el adView
	 */
	public void DestroyBanner() {
		if (adViewBanner != null) {
			adViewBanner.destroy();
		}
	}

	/**
	 * Reanuda el adView
	 */
	public void ResumeBanner() {
		if (adViewBanner != null) {
			adViewBanner.resume();
		}
	}
	
	/**
	 * Carga el anuncio intersticial.
	 */
	public void LoadIntersticial() {
		
		// Each call builds a new InterstitialAd, replacing the previous one with its listener and
		// any ad it had loaded.
		adInterstitial = new InterstitialAd(activity);
		adInterstitial.setAdUnitId(activity.getString(R.string.ADMOB_INTERSTITIAL_ID));
		
		adInterstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Logger.Debug(TAG, "onAdLoaded", CHANNEL);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				Logger.Debug(TAG, "onAdFailedToLoad: " + errorCode, CHANNEL);
			}

			@Override
			public void onAdOpened() {
				Logger.Debug(TAG, "onAdOpened", CHANNEL);
			}

			@Override
			public void onAdLeftApplication() {
				Logger.Debug(TAG, "onAdLeftApplication", CHANNEL);
			}

			@Override
			public void onAdClosed() {
				Logger.Debug(TAG, "onAdClosed", CHANNEL);
			}
		});

		AdRequest adRequest = new AdRequest.Builder().build();
		adInterstitial.loadAd(adRequest);
	}
	
	/**
	 * Comprueba si existe un anuncio cargado y muestra uno, si no vuelve a cargarlo.
	 */
	public void ShowInterstitial(){
		// If nothing has loaded yet, the call only starts a load, so the ad can appear on a later
		// call at the earliest.
		if (adInterstitial != null && adInterstitial.isLoaded()) {
			adInterstitial.show();
		} else {
			LoadIntersticial();
			Logger.Debug(TAG, "The interstitial wasn't loaded yet.", CHANNEL);
		}
	}

	/**
	 * Carga un vídeo con recompensa.
	 */
	public void LoadVideoRewarded(RewardedVideoAdListener rewardedVideoAdListener){
		
		// The listener is attached before loadAd so the caller receives the load result and reward
		// events for this request.
		adRewardedVideo = MobileAds.getRewardedVideoAdInstance(activity);
		
		adRewardedVideo.setRewardedVideoAdListener(rewardedVideoAdListener);
		
		adRewardedVideo.loadAd(activity.getString(R.string.ADMOB_REWARDED_VIDEO_ID),
				new AdRequest.Builder().build());
	}

	
}
