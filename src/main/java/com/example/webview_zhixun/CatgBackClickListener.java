/*
 * Click handler for the Category screen's header button: any click finishes that activity.
 */
package com.example.webview_zhixun;

import android.view.View;

public class CatgBackClickListener implements View.OnClickListener {
	CatgActivity activity;

	public CatgBackClickListener(CatgActivity activity){
		this.activity = activity;
	}

	public void onClick(View v){
		this.activity.finish();
	}
}
