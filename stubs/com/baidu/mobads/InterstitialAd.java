// Stand-in for the Baidu ad SDK (an ad service, not rebuilt here): loadAd makes an ad ready at once,
// showAd lays it over the activity as a plain 广告 box, and a click on it counts as a click on the ad
// and closes it. No network.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class InterstitialAd implements AdViewListener {
	private final AdView view;
	private InterstitialAdListener listener;
	private boolean ready = false;

	public InterstitialAd(Context context){
		view = new AdView(context, null);
		view.setListener(this);
	}

	public void setListener(InterstitialAdListener listener){
		this.listener = listener;
	}

	public void loadAd(){
		ready = true;
		listener.onAdReady();
	}

	public boolean isAdReady(){
		return ready;
	}

	public void showAd(Activity activity){
		if(!ready || view.getParent() != null) return;
		ready = false;
		activity.addContentView(view, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 400, Gravity.CENTER));
		listener.onAdPresent();
	}

	public void onAdClick(){
		listener.onAdClick(this);
		((ViewGroup)view.getParent()).removeView(view);
		listener.onAdDismissed();
	}
}
