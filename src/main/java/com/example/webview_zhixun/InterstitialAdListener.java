/*
 * Extends banner handling to the interstitial ad: readiness is copied to adReady, a click credits
 * coins exactly as a banner click does, and each dismissal loads the next ad.
 */
package com.example.webview_zhixun;

import com.baidu.mobads.InterstitialAd;

public class InterstitialAdListener extends BannerAdListener implements com.baidu.mobads.InterstitialAdListener {

	public InterstitialAdListener(AdsActivity activity){
		super(activity);
	}

	public void onAdReady(){
		this.activity.adReady = true;
	}

	public void onAdPresent(){
	}

	public void onAdClick(InterstitialAd ad){
		this.onAdClick();
	}

	public void onAdDismissed(){
		// Reloading at once keeps an ad ready, so the refresh button can show it again.
		this.activity.interstitialAd.loadAd();
	}
}
