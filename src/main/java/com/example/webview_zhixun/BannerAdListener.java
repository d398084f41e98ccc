/*
 * A banner click marks the AdsActivity as ad-clicked and credits its balanceStep to the shown
 * balance.
 */
package com.example.webview_zhixun;

import com.baidu.mobads.AdViewListener;

public class BannerAdListener implements AdViewListener {
	AdsActivity activity;

	public BannerAdListener(AdsActivity activity){
		this.activity = activity;
	}

	public void onAdClick(){
		// adClicked is what later lets the ads screen be left, as CoinsTest shows.
		this.activity.adClicked = true;
		this.activity.changeBalance(this.activity.balanceStep);
	}
}
