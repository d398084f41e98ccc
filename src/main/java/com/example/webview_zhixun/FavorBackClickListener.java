/*
 * Click handler for the Favourites screen's header button: any click finishes that activity.
 */
package com.example.webview_zhixun;

import android.view.View;

public class FavorBackClickListener implements View.OnClickListener {
	FavorActivity activity;

	public FavorBackClickListener(FavorActivity activity){
		this.activity = activity;
	}

	public void onClick(View v){
		this.activity.finish();
	}
}
