// Stand-in for Baidu's interstitial ad SDK (com.baidu.appx): there is no ad server here,
// so loading always reports failure and no ad is ever shown.
package com.baidu.appx;

import android.app.Activity;

public class BDInterstitialAd {
	private InterstitialAdListener listener;

	public interface InterstitialAdListener {
		void onAdvertisementViewWillStartNewIntent();

		void onAdvertisementViewDidShow();

		void onAdvertisementViewDidHide();

		void onAdvertisementViewDidClick();

		void onAdvertisementDataDidLoadSuccess();

		void onAdvertisementDataDidLoadFailure();
	}

	public BDInterstitialAd(Activity activity, String appKey, String adPlaceId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		if (listener != null) {
			listener.onAdvertisementDataDidLoadFailure();
		}
	}

	public void showAd() {
	}
}
