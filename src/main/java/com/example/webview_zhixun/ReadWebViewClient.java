/*
 * Keeps every link the reader's page follows inside the same WebView: the client loads it itself
 * and returns true to claim it.
 */
package com.example.webview_zhixun;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ReadWebViewClient extends WebViewClient {
	ReadActivity activity;

	public ReadWebViewClient(ReadActivity activity){
		this.activity = activity;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url){
		view.loadUrl(url);
		return true;
	}
}
