package com.example.webview_zhixun;

import android.view.View;

public class AdsCloseListener implements View.OnClickListener {
	AdsActivity activity;

	public AdsCloseListener(AdsActivity activity){
		this.activity = activity;
	}

	public void onClick(View v){
		this.activity.go_home();
	}
}
