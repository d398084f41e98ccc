/*
 * Hosts one WebView page and hands this activity to its JavaScript as "SharePref". Through it the
 * page can read and write the "easyShare" preferences, clear the WebView cache and history, show
 * toasts and dialogs, and read the version name and device ID. onCreate opens the preferences
 * first, fills the category title from the stored "ctgName", checks connectivity, then loads
 * app_s.html under the channel path. Umeng session timing is paired in onPause and onResume, and
 * every destroy asks ActivityManager to restart this package.
 */
package com.example.webview_zhixun;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

public class AppActivity extends Activity {
	private WebView webView;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	/**
	 * Set once in onCreate and sent as the t query value, so each launch requests a distinct URL.
	 */
	long startTime = 0;
	
	private void _init_easyShare(){
		prefs = this.getSharedPreferences("easyShare", MODE_PRIVATE);
		editor = prefs.edit();
	}
	
	/**
	 * Each setter commits synchronously, so the value is written before the call returns; the
	 * getters fall back to 0 for ints and null for strings.
	 */
	public void setStoreInt(String key,int value){
		editor.putInt(key, value);
		editor.commit();
	}
	
	public int getStoreInt(String key){
    	return prefs.getInt(key, 0);
    }
	
	public void setStoreString(String key,String value){
		editor.putString(key, value);
		editor.commit();
	}
	
	public String getStoreString(String key){
    	return prefs.getString(key, null);
    }
	
	public void clear_cache(){
		webView.clearCache(true);
	}
	
	public void clear_history(){
		webView.clearHistory();
	}
	
	public String getVersion(){
		return this.getString(R.string.version_name);
		
	}
	
	/**
	 * Returns 1 when readMark has never been stored.
	 */
	public Integer getIntSharePref(){
    	return prefs.getInt("readMark",1);
    }
	
	public String getImei(){
		return ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
	}
	
	/**
	 * Both buttons share dialogListener, so it has to tell them apart by the button id it
	 * receives; the method always returns true.
	 */
	public boolean alertDialog(String content){  
        //要弹出AlertDialog，只需要初始化AlertDialog.Builder并设置其参数， 
        //最后调用show()方法就可以了。
        AlertDialog ad = new AlertDialog.Builder(this).create(); 
        ad.setTitle("温馨提示"); 
        ad.setMessage(content); 
        ad.setButton("确定", dialogListener);//参数1，代表按钮显示的文字
        ad.setButton2("取消", dialogListener);//参数1，代表按钮显示的文字
        ad.show();//显示对话框 
        return true; 
       }
	
	/**
	 * Field initializers run before onCreate, so the listener is built with this activity before
	 * any dialog exists.
	 */
	DialogInterface.OnClickListener dialogListener = new AppExitDialogListener(this); 
	
	AlertDialog pendingDialog = null;
	
	public void onPause() {
    	super.onPause();
    	MobclickAgent.onPause(this);
    }
	public void onResume() {
    	super.onResume();
    	MobclickAgent.onResume(this);
    }
	
	public void custom_prompt(String text){
		Toast toast  = Toast.makeText(getApplicationContext(),
				text, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	protected void onDestroy() {
        super.onDestroy();
        ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        am.restartPackage(getPackageName());
    }
	
	/**
	 * A missing mobile network info counts as not connected, and a connected or connecting state
	 * on either mobile or Wi-Fi returns at once. Otherwise a toast is shown and a settings screen
	 * opens: SDK levels above GINGERBREAD_MR1 (10) get the general settings, older ones get the
	 * wireless settings.
	 */
	public void checkNetworkInfo(){  
	    ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);  
	          //mobile 3G Data Network  
	    android.net.NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	    State mobile = mobileInfo == null ? null : mobileInfo.getState();  
	              //wifi  
	    State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();   
	              
    	//如果3G、wifi、2G等网络状态是连接的，则退出，否则显示提示信息进入网络设置界面 
	    if (mobile == State.CONNECTED ||mobile == State.CONNECTING) return;  
	    if (wifi == State.CONNECTED ||wifi == State.CONNECTING) return;  
	    Toast.makeText(this, "请设置您的网络连接", Toast.LENGTH_SHORT).show();
	    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {  
	    	startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));   
	    } else {
	    	startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));  
	    }  
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_app);

		// Must come before getStoreString below, which reads prefs; a ctgName that was never
		// stored comes back as null.
		this._init_easyShare();

		((TextView)this.findViewById(R.id.id_ctg_menu)).setText(this.getStoreString("ctgName"));

		this.findViewById(R.id.game_btn).setOnClickListener(new AppBackClickListener(this));

		webView = (WebView) findViewById(R.id.id_webview);
		startTime = System.currentTimeMillis();

		//设置启用在WebView中执行JS:
		webView.getSettings().setJavaScriptEnabled(true);
		//允许访问文件，开启本地DOM存储
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setDomStorageEnabled(true);

		webView.setWebViewClient(new AppWebViewClient(this));

		webView.setWebChromeClient(new WebChromeClient());// 设置WebView使用WebChromeClient

		//不随重力传感器旋转
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

		//判断是否有网络连接
		this.checkNetworkInfo();

		// Example: a channel string c and a startTime of 1000 give the path c/app_s.html with the
		// query t=1000.
		String url = "http://apk.novelhub.example/"+
				this.getResources().getString(R.string.UMENG_CHANNEL)+"/app_s.html"+
				"?t="+startTime;
		webView.loadUrl(url);

		webView.addJavascriptInterface(this, "SharePref");

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) { 

		// Back always closes this screen, without stepping back through WebView history; the event
		// is still passed to super afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
