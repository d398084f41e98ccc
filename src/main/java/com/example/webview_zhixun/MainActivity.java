/*
 * Home screen: each of its three buttons gets its own MainButtonListener bound to one screen
 * class, so a click opens the Category, Favourites or App screen.
 */
package com.example.webview_zhixun;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set first, or the findViewById lookups below find nothing.
		this.setContentView(R.layout.activity_main);
		
		this.findViewById(R.id.id_main_catg).setOnClickListener(new MainButtonListener(this, CatgActivity.class));
		this.findViewById(R.id.id_main_favor).setOnClickListener(new MainButtonListener(this, FavorActivity.class));
		this.findViewById(R.id.id_main_app).setOnClickListener(new MainButtonListener(this, AppActivity.class));
	}
}
