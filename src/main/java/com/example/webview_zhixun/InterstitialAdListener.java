package com.example.webview_zhixun;

import com.baidu.mobads.InterstitialAd;

public class InterstitialAdListener implements com.baidu.mobads.InterstitialAdListener {
	AdsActivity activity;

	public InterstitialAdListener(AdsActivity activity){
		this.activity = activity;
	}

	public void onAdReady(){
		this.activity.adReady = true;
	}

	public void onAdPresent(){
	}

	public void onAdClick(InterstitialAd ad){
		this.activity.adClicked = true;
		this.activity.changeBalance(this.activity.balanceStep);
	}

	public void onAdDismissed(){
		this.activity.interstitialAd.loadAd();
	}
}
