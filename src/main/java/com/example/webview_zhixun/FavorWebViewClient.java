/*
 * Keeps every link the Favourites screen's page follows inside the same WebView: the client loads
 * it itself and returns true to claim it.
 */
package com.example.webview_zhixun;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class FavorWebViewClient extends WebViewClient {
	FavorActivity activity;

	public FavorWebViewClient(FavorActivity activity){
		this.activity = activity;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url){
		view.loadUrl(url);
		return true;
	}
}
