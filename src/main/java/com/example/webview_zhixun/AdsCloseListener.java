/*
 * Adds nothing to AdsBackListener, so the close button also goes through go_home.
 */
package com.example.webview_zhixun;

public class AdsCloseListener extends AdsBackListener {

	public AdsCloseListener(AdsActivity activity){
		super(activity);
	}
}
