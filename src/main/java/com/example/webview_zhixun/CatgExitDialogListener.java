/*
 * Handler for the Category screen's exit dialog: only the positive button finishes the screen, and
 * any other button leaves it open while the dialog closes.
 */
package com.example.webview_zhixun;

import android.content.DialogInterface;

public class CatgExitDialogListener implements DialogInterface.OnClickListener {
	CatgActivity activity;

	public CatgExitDialogListener(CatgActivity activity){
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which){
		if(which == DialogInterface.BUTTON_POSITIVE) this.activity.finish();
	}
}
