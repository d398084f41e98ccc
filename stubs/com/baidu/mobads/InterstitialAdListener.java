// Stand-in for the Baidu ad SDK (an ad service, not rebuilt here): told what an interstitial ad does.
package com.baidu.mobads;

public interface InterstitialAdListener {
	void onAdReady();

	void onAdPresent();

	void onAdClick(InterstitialAd ad);

	void onAdDismissed();
}
