// Stand-in for the Baidu ad SDK (an ad service, not rebuilt here): a banner that shows as a plain
// solid strip with the word 广告 and tells its listener when it is clicked. No network.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdView extends TextView implements View.OnClickListener {
	private AdViewListener listener;

	public AdView(Context context, AttributeSet attrs){
		super(context, attrs);
		setText("广告");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(0xFF43A047);
		setOnClickListener(this);
	}

	public void setListener(AdViewListener listener){
		this.listener = listener;
	}

	public void onClick(View v){
		if(listener != null) listener.onAdClick();
	}
}
