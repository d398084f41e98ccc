/*
 * Shows the reading page in a WebView and exposes this activity to its JavaScript as "SharePref".
 * Through it the page keeps the coin balance, its earning step, the history length and other
 * stored values in "easyShare". Spending goes through changeBalance, which stores the new value
 * and raises a blocking dialog once it drops below zero. go_ads opens AdsActivity, which reads its
 * balance and step from the same keys. Leaving by the back key or by backCatgActivity slides out
 * to the right; Umeng timing brackets each visible period, and onDestroy asks ActivityManager to
 * restart the package.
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
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

public class ReadActivity extends Activity {
	private WebView webView;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	long startTime = 0;
	
	/**
	 * Seeds a balance of 6 along with shareFlag in one commit, only if no screen that checks this
	 * flag has run before.
	 */
	private void _init_easyShare(){
		prefs = this.getSharedPreferences("easyShare", MODE_PRIVATE);
		editor = prefs.edit();
		
		if(!prefs.getBoolean("shareFlag", false)){
			editor.putBoolean("shareFlag", true);
			editor.putInt("balance", 6);
			editor.commit();
		}
	}
	
	public void setStoreInt(String name,int num){
		editor.putInt(name, num);
		editor.commit();
	}
	
	public int getStoreInt(String name){
    	return prefs.getInt(name, 0);
    }
	
	public void setStoreString(String name,String value){
		editor.putString(name, value);
		editor.commit();
	}
	
	public String getStoreString(String name){
    	return prefs.getString(name, null);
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
    
    public int getHistorys(){
        return prefs.getInt("history_length",1);
    }
    
    public void setHistorys(int num){
        editor.putInt("history_length", num);
        editor.commit();
    }
    
    /**
     * Stored under balanceStep, which AdsActivity reads with a default of 12.
     */
    public void setBalanceStep(int step){
    	editor.putInt("balanceStep", step);
        editor.commit();
    }
    
    public int getBalance(){
    	return prefs.getInt("balance", 0);
    }
	
	public void setBalance(int num){
		editor.putInt("balance", num);
		editor.commit();
	}
    
    /**
     * Subtracts the charge and stores the result even when it is negative. Balance 6 with a change
     * of 12 stores -6 and shows the dialog; balance 6 with a change of 6 stores 0 and shows
     * nothing.
     */
    public void changeBalance(int change){
    	int balance = this.getBalance() - change;
		this.setBalance(balance);
		
		if(balance < 0){
			this.showInsufficientBalanceDialog();
		}
	}
    
    public Integer getIntSharePref(){
        return prefs.getInt("readMark",1);
    }
    
    public String getImei(){
        return ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
    }
    
    public void go_ads(){
		Intent intent = new Intent(this, AdsActivity.class);
		this.startActivity(intent);
	}
    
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
    
    DialogInterface.OnClickListener dialogListener = new ReadExitDialogListener(this); 
    
    /**
     * The transition override has to come right after finish to replace the default exit
     * animation.
     */
    public void backCatgActivity(){
    	this.finish();
    	this.overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
    }
    
    /**
     * Touching outside cannot dismiss this dialog, so the only way out is its single button,
     * handled by InsufficientBalanceListener with this activity.
     */
    private void showInsufficientBalanceDialog(){
		AlertDialog ad = new AlertDialog.Builder(this).create();
		ad.setTitle("温馨提示");
		ad.setMessage("库存金币不足，免费赚取吧");
		ad.setCanceledOnTouchOutside(false);
		ad.setButton("确定", new InsufficientBalanceListener(this));//参数1，代表按钮显示的文字

		ad.show();//显示对话框 
	}
    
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
    
    /**
     * Every destroy asks ActivityManager to restart this package, including after
     * backCatgActivity.
     */
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        am.restartPackage(getPackageName());
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.setContentView(R.layout.activity_read);
        
        // Runs before loadUrl, so prefs and editor are set before the page starts loading.
        this._init_easyShare();

        webView = (WebView) findViewById(R.id.id_webview);
        startTime = System.currentTimeMillis();
        
        //设置启用在WebView中执行JS:
        webView.getSettings().setJavaScriptEnabled(true);
        //允许访问文件，开启本地DOM存储
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setDomStorageEnabled(true);
        
        webView.setWebViewClient(new ReadWebViewClient(this));  
        
        webView.setWebChromeClient(new WebChromeClient());// 设置WebView使用WebChromeClient  
        
        //不随重力传感器旋转
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
       
        // For channel c and a startTime of 4000, the page is c/read_s.html?t=4000.
        String url = "http://apk.novelhub.example/"+
        	 this.getResources().getString(R.string.UMENG_CHANNEL)+"/read_s.html"+
             "?t="+startTime;
        webView.loadUrl(url);

        webView.addJavascriptInterface(this, "SharePref");

    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
       
       // Back always finishes here, ignoring page history, and plays the same right-slide
       // animation as backCatgActivity.
       if (keyCode == KeyEvent.KEYCODE_BACK) { 
    	   finish();
    	   this.overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
      }
     return super.onKeyDown(keyCode, event);
   }
    
}
