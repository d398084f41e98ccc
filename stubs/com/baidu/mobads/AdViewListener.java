// Stand-in for the Baidu ad SDK (an ad service, not rebuilt here): told when a banner is clicked.
package com.baidu.mobads;

public interface AdViewListener {
	void onAdClick();
}
