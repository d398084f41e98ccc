/*
 * Handler for the App screen's exit dialog: only the positive button finishes the screen, and any
 * other button leaves it open while the dialog closes.
 */
package com.example.webview_zhixun;

import android.content.DialogInterface;

public class AppExitDialogListener implements DialogInterface.OnClickListener {
	AppActivity activity;

	public AppExitDialogListener(AppActivity activity){
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which){
		if(which == DialogInterface.BUTTON_POSITIVE) this.activity.finish();
	}
}
