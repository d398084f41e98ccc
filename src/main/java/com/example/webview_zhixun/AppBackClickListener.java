/*
 * Click handler for the App screen's header button: any click finishes that activity.
 */
package com.example.webview_zhixun;

import android.view.View;

public class AppBackClickListener implements View.OnClickListener {
	AppActivity activity;

	public AppBackClickListener(AppActivity activity){
		this.activity = activity;
	}

	public void onClick(View v){
		this.activity.finish();
	}
}
