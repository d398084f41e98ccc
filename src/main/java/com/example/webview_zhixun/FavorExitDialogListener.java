/*
 * Handler for the Favourites screen's exit dialog: only the positive button finishes the screen,
 * and any other button leaves it open while the dialog closes.
 */
package com.example.webview_zhixun;

import android.content.DialogInterface;

public class FavorExitDialogListener implements DialogInterface.OnClickListener {
	FavorActivity activity;

	public FavorExitDialogListener(FavorActivity activity){
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which){
		if(which == DialogInterface.BUTTON_POSITIVE) this.activity.finish();
	}
}
