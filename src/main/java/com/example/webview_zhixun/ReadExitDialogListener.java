/*
 * Handler for the reader's exit dialog: only the positive button leaves, through backCatgActivity,
 * which the tests see finishing the reader with a slide-right animation.
 */
package com.example.webview_zhixun;

import android.content.DialogInterface;

public class ReadExitDialogListener implements DialogInterface.OnClickListener {
	ReadActivity activity;

	public ReadExitDialogListener(ReadActivity activity){
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which){
		if(which == DialogInterface.BUTTON_POSITIVE) this.activity.backCatgActivity();
	}
}
