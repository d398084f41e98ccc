/*
 * Opens the screen class it was built with, through an explicit Intent started from the home
 * activity; MainActivity makes one of these per button.
 */
package com.example.webview_zhixun;

import android.content.Intent;
import android.view.View;

public class MainButtonListener implements View.OnClickListener {
	MainActivity activity;
	Class<?> screen;

	public MainButtonListener(MainActivity activity, Class<?> screen){
		this.activity = activity;
		this.screen = screen;
	}

	public void onClick(View v){
		this.activity.startActivity(new Intent(this.activity, this.screen));
	}
}
