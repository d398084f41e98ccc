/*
 * Click handler that makes its AdsActivity refresh and show the interstitial ad; the clicked view
 * is ignored.
 */
package com.example.webview_zhixun;

import android.view.View;

public class AdsButtonListener implements View.OnClickListener {
	AdsActivity activity;

	public AdsButtonListener(AdsActivity activity){
		this.activity = activity;
	}

	public void onClick(View v){
		this.activity.baidu_inters_ads_refresh();
	}
}
