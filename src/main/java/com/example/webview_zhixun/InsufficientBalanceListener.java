/*
 * Handler for the reader's low-balance dialog: which is never checked, so every button of that
 * dialog opens the ads screen through go_ads.
 */
package com.example.webview_zhixun;

import android.content.DialogInterface;

public class InsufficientBalanceListener implements DialogInterface.OnClickListener {
	ReadActivity activity;

	public InsufficientBalanceListener(ReadActivity activity){
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which){
		this.activity.go_ads();
	}
}
