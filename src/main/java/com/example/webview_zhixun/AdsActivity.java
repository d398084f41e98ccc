/*
 * Shows a full-screen page locked against sensor rotation, with a Baidu interstitial ad, a Baidu
 * banner ad and a coin balance stored under "balance" in the shared "easyShare" preferences.
 * onCreate sets the layout, wires the buttons and loads the preferences and balance view, then
 * creates the interstitial before asking it to show. ui_fresh_balance re-reads the balance from
 * preferences each time, so the view always matches the stored value. The adClicked flag decides
 * leaving: go_home only shows a hint toast until it is true, and onResume finishes the screen once
 * it is.
 */
package com.example.webview_zhixun;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;

public class AdsActivity extends Activity{
	/**
	 * Read by onResume and go_home; nothing in this class itself sets it to true.
	 */
	boolean adClicked = false;
	boolean adReady = false;
	
	TextView balanceView;
	InterstitialAd interstitialAd;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	
	int balanceStep;
	
	/**
	 * Writes the starting balance of 6 only on first run, marked by shareFlag. FavorActivity and
	 * ReadActivity check the same flag, so whichever of these screens runs first fixes the
	 * starting balance.
	 */
	private void _init_easyShare(){
		prefs = this.getSharedPreferences("easyShare", MODE_PRIVATE);
		editor = prefs.edit();
		
		if(!prefs.getBoolean("shareFlag", false)){
			editor.putBoolean("shareFlag", true);
			editor.commit();
			editor.putInt("balance", 6);
			editor.commit();
		}
		
		this.balanceStep = this.getBalanceStep();
		// Needs setContentView to have run first, or the lookup returns null and ui_fresh_balance
		// fails.
		this.balanceView = (TextView)this.findViewById(R.id.id_ads_balance);
		this.ui_fresh_balance();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.activity_ads);
		
		//不随重力传感器旋转
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		
		
		findViewById(R.id.id_ads_back).setOnClickListener(new AdsBackListener(this));
		
		findViewById(R.id.id_ads_close).setOnClickListener(new AdsCloseListener(this));
		
		_init_easyShare();
		
		this.baidu_inters_ads_init();
		
		this.baidu_banner_ads_init();
		
		// Must come after baidu_inters_ads_init, which creates interstitialAd; called earlier, it
		// would dereference null.
		this.baidu_inters_ads_refresh();
		
		findViewById(R.id.id_ads_btn).setOnClickListener(new AdsButtonListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.ads, menu);
		return true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(this.adClicked) this.go_home();
	}
	
	protected void baidu_banner_ads_init(){
        AdSettings.setKey(new String[]{"baidu", "中 国 "});
        
        //设置AdView广告监听事件
        AdView adView = (AdView)this.findViewById(R.id.id_ad_view_banner_hp);
        adView.setListener(new BannerAdListener(this));
	}
	
	protected void baidu_inters_ads_init(){
		//设置InterstitialAd广告监听事件
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setListener(new InterstitialAdListener(this));
        this.interstitialAd.loadAd();
	}
	
	public void baidu_inters_ads_refresh(){
		// When no ad is ready, a load is started and showAd is still called straight away.
		if(this.interstitialAd.isAdReady()){
			this.interstitialAd.showAd(this);
		}else{
			this.interstitialAd.loadAd();
			this.interstitialAd.showAd(this);
		}
	}
	
	protected void onStop() {
		super.onStop();
	}
	
	protected void onDestroy() {
		super.onDestroy();
	}
	
	public int getBalance(){
		return prefs.getInt("balance", 0);
	}
	
	public void setBalance(int num){
		editor.putInt("balance", num);
		editor.commit();
	}
	
	/**
	 * Adds the signed change, so a stored 6 with a change of 12 becomes 18; ReadActivity's
	 * changeBalance subtracts instead.
	 */
	public void changeBalance(int change){
		int balance = this.getBalance();
		this.setBalance(balance + change);
		this.ui_fresh_balance();
	}
	
	public void ui_fresh_balance(){
	    String str = Integer.toString(this.getBalance());
	    this.balanceView.setText(str);
	}
	
	public int getBalanceStep(){
    	return prefs.getInt("balanceStep", 12);
    }
	
	public void go_home(){
		if(!this.adClicked){
			Toast toast  = Toast.makeText(getApplicationContext(),
					"温馨提示：点击广告后，继续阅读", Toast.LENGTH_SHORT);
			toast.setMargin(0, 0.20f);
			toast.show();
		}else{
			this.finish();
		}
	}
}
