/*
 * Robolectric tests of the four WebView screens: the page each one loads, the SharePref JavaScript
 * bridge they share, the exit dialog, the network check, Umeng reporting and the cleanup on
 * destroy. The static helpers also serve CoinsTest and StartTest: start runs a screen to resumed,
 * js calls the bridge by reflection, click runs the work a click posts, and store opens the
 * preferences file that every screen reads and writes. Robolectric gives each test a fresh
 * application, so every test starts with an empty store.
 */
package com.example.webview_zhixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
	/**
	 * Loops over this list check that every screen hosting the bridge behaves the same way.
	 */
	static final List<Class<? extends Activity>> SCREENS = Arrays.asList(
			CatgActivity.class, AppActivity.class, FavorActivity.class, ReadActivity.class);

	/**
	 * setup() runs create, start, resume and makes the screen visible, so the page load and
	 * network check in onCreate have already happened when this returns.
	 */
	static <T extends Activity> T start(Class<T> screen){
		return Robolectric.buildActivity(screen).setup().get();
	}

	static SharedPreferences store(){
		// Every screen uses this one file, which is why a value written on one screen can be read
		// on another.
		return RuntimeEnvironment.getApplication().getSharedPreferences("easyShare", Context.MODE_PRIVATE);
	}

	/** Calls the screen's SharePref bridge by name, as the page's JavaScript does. */
	static Object js(Activity screen, String method, Object... args) throws Exception {
		// The bridge is whatever object was added under the name SharePref; assertLoads checks
		// that it is the activity itself.
		Object bridge = shadowOf((WebView)screen.findViewById(R.id.id_webview)).getJavascriptInterface("SharePref");
		for(Method m : bridge.getClass().getMethods()){
			// Methods match on name and argument count only, so with two overloads of the same
			// count the one getMethods lists first wins, and that order is not fixed. invoke
			// unboxes the arguments, so a boxed 3 reaches an int parameter.
			if(m.getName().equals(method) && m.getParameterCount() == args.length) return m.invoke(bridge, args);
		}
		// No match fails the test instead of returning null, so a renamed bridge method is caught.
		throw new NoSuchMethodException(method);
	}

	static void assertLoads(Activity screen, String page, long startTime){
		WebView webView = screen.findViewById(R.id.id_webview);
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertTrue(webView.getSettings().getDomStorageEnabled());
		assertSame(screen, shadowOf(webView).getJavascriptInterface("SharePref"));
		// The t query must carry the screen's startTime field exactly.
		assertEquals("http://apk.novelhub.example/zhixun/" + page + "?t=" + startTime,
				shadowOf(webView).getLastLoadedUrl());
		// A followed link must load in the same WebView, so the last loaded URL becomes that link.
		webView.getWebViewClient().shouldOverrideUrlLoading(webView, "http://apk.novelhub.example/zhixun/next.html");
		assertEquals("http://apk.novelhub.example/zhixun/next.html", shadowOf(webView).getLastLoadedUrl());
	}

	static void click(View view){
		// performClick only runs the listener; idling the main looper then runs what it posted,
		// such as a dialog, toast or activity start, before the test asserts.
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void pressBack(Activity screen){
		// Only a key-down is sent, so each screen must act on the down event of the back key.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	static void assertClosedByHeaderButtonAndBackKey(Class<? extends Activity> screen){
		// Two instances are used because the first is already finishing after its header button,
		// so the back key needs a fresh screen.
		Activity first = start(screen);
		first.findViewById(R.id.game_btn).performClick();
		assertTrue(first.isFinishing());
		Activity second = start(screen);
		pressBack(second);
		assertTrue(second.isFinishing());
	}

	@Test
	public void categoryScreenShowsItsNameAndPage(){
		// A category name stored before start must appear in the header view.
		store().edit().putString("ctgName", "玄幻").commit();
		CatgActivity catg = start(CatgActivity.class);
		assertEquals("玄幻", ((TextView)catg.findViewById(R.id.id_ctg_menu)).getText().toString());
		assertLoads(catg, "catg_s.html", catg.startTime);
		assertClosedByHeaderButtonAndBackKey(CatgActivity.class);
	}

	@Test
	public void appScreenShowsItsPage(){
		AppActivity app = start(AppActivity.class);
		assertLoads(app, "app_s.html", app.startTime);
		assertClosedByHeaderButtonAndBackKey(AppActivity.class);
	}

	@Test
	public void favouritesScreenSeedsTheStoreOnFirstRun(){
		FavorActivity favor = start(FavorActivity.class);
		// Favourites has no category header view.
		assertNull(favor.findViewById(R.id.id_ctg_menu));
		assertLoads(favor, "favor_s.html", favor.startTime);
		// On its first run Favourites seeds the store: shareFlag becomes true and the balance
		// starts at 5.
		assertTrue(store().getBoolean("shareFlag", false));
		assertEquals(5, store().getInt("balance", 0));
		assertClosedByHeaderButtonAndBackKey(FavorActivity.class);
	}

	@Test
	public void readerOpensAndClosesWithPushAnimations() throws Exception {
		// Category and Favourites both open the reader through the bridge, with the push-left
		// slide for entry and exit.
		for(Class<? extends Activity> from : Arrays.asList(CatgActivity.class, FavorActivity.class)){
			Activity screen = start(from);
			js(screen, "startReadActivity");
			assertEquals(ReadActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
			assertEquals(R.anim.push_left_in, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
			assertEquals(R.anim.push_left_out, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
		}
		// With the store cleared, the reader seeds its own starting balance, which is expected to
		// be 6.
		store().edit().clear().commit();
		ReadActivity read = start(ReadActivity.class);
		assertLoads(read, "read_s.html", read.startTime);
		assertEquals(6, store().getInt("balance", 0));
		// Leaving through backCatgActivity and leaving with the back key must both finish the
		// reader with the push-right animations.
		js(read, "backCatgActivity");
		assertTrue(read.isFinishing());
		assertEquals(R.anim.push_right_in, shadowOf(read).getPendingTransitionEnterAnimationResourceId());
		read = start(ReadActivity.class);
		pressBack(read);
		assertTrue(read.isFinishing());
		assertEquals(R.anim.push_right_out, shadowOf(read).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void storeIsSharedByEveryScreen() throws Exception {
		for(Class<? extends Activity> type : SCREENS){
			Activity screen = start(type);
			// Unset keys read as 0 and null, and getIntSharePref reads 1 by default.
			assertEquals(0, js(screen, "getStoreInt", "pages"));
			assertNull(js(screen, "getStoreString", "book"));
			assertEquals(1, js(screen, "getIntSharePref"));
		}
		// Values are written through three different screens' bridges, then read back on fresh
		// instances of every screen.
		js(start(CatgActivity.class), "setStoreInt", "pages", 7);
		js(start(AppActivity.class), "setStoreString", "book", "三体");
		FavorActivity favor = start(FavorActivity.class);
		assertEquals(1, js(favor, "getHistorys"));
		js(favor, "setIntSharePref", 4);
		js(favor, "setHistorys", 3);
		for(Class<? extends Activity> type : SCREENS){
			Activity screen = start(type);
			assertEquals(7, js(screen, "getStoreInt", "pages"));
			assertEquals("三体", js(screen, "getStoreString", "book"));
			assertEquals(4, js(screen, "getIntSharePref"));
		}
		ReadActivity read = start(ReadActivity.class);
		// favor was started before the reader wrote 9 and still reads 9, so the value is not fixed
		// per instance when the screen starts.
		assertEquals(3, js(read, "getHistorys"));
		js(read, "setHistorys", 9);
		assertEquals(9, js(favor, "getHistorys"));
	}

	@Test
	public void bridgeUtilitiesOnEveryScreen() throws Exception {
		TelephonyManager phone = (TelephonyManager)RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		// getImei must return exactly the device id set on the shadow.
		shadowOf(phone).setDeviceId("860000000000001");
		for(Class<? extends Activity> type : SCREENS){
			Activity screen = start(type);
			WebView webView = screen.findViewById(R.id.id_webview);
			assertEquals("1.0", js(screen, "getVersion"));
			assertEquals("860000000000001", js(screen, "getImei"));
			js(screen, "custom_prompt", "已收藏");
			assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
			js(screen, "clear_cache");
			assertTrue(shadowOf(webView).wasClearCacheCalled());
			js(screen, "clear_history");
			assertTrue(shadowOf(webView).wasClearHistoryCalled());
		}
	}

	@Test
	public void alertDialogConfirmClosesTheScreenAndCancelDoesNot() throws Exception {
		for(Class<? extends Activity> type : SCREENS){
			Activity screen = start(type);
			// The title, message and button labels are checked; cancel only closes the dialog,
			// while confirm finishes the screen, and on the reader it does so through
			// ReadExitDialogListener and backCatgActivity.
			js(screen, "alertDialog", "确定退出吗？");
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("温馨提示", shadowOf(dialog).getTitle().toString());
			assertEquals("确定退出吗？", shadowOf(dialog).getMessage().toString());
			assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
			click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
			assertFalse(dialog.isShowing());
			assertFalse(screen.isFinishing());
			js(screen, "alertDialog", "确定退出吗？");
			dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
			click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
			assertTrue(screen.isFinishing());
		}
	}

	/** A null state means the device has no such network at all. */
	static void setNetwork(int type, NetworkInfo.State state){
		// Replaces only the info reported for this type; the other type keeps whatever an earlier
		// call set.
		ConnectivityManager manager = (ConnectivityManager)RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setNetworkInfo(type, state == null ? null : ShadowNetworkInfo.newInstance(null, type, 0, true, state));
	}

	@Test
	public void networkCheckOpensSettingsOnlyWithoutMobileOrWifi() throws Exception {
		// Mobile connected with wifi down counts as online: no toast appears and no settings
		// screen opens.
		setNetwork(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED);
		setNetwork(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
		CatgActivity catg = start(CatgActivity.class);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(catg).getNextStartedActivity());

		// With both networks down, starting Category or App shows the toast and opens the system
		// settings, and checkNetworkInfo through the bridge does the same again; the second assert
		// sees a new intent because the first one was taken off the queue.
		setNetwork(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
		for(Class<? extends Activity> type : Arrays.asList(CatgActivity.class, AppActivity.class)){
			Activity screen = start(type);
			assertEquals("请设置您的网络连接", ShadowToast.getTextOfLatestToast());
			assertEquals(Settings.ACTION_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
			js(screen, "checkNetworkInfo");
			assertEquals(Settings.ACTION_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
		}

		// Wifi that is still connecting is enough to keep the settings screen from opening.
		setNetwork(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTING);
		AppActivity app = start(AppActivity.class);
		js(app, "checkNetworkInfo");
		assertNull(shadowOf(app).getNextStartedActivity());

		// With mobile info removed altogether and wifi still connecting from above, no settings
		// screen opens either.
		setNetwork(ConnectivityManager.TYPE_MOBILE, null);
		for(Class<? extends Activity> type : Arrays.asList(CatgActivity.class, AppActivity.class)){
			assertNull(shadowOf(start(type)).getNextStartedActivity());
		}
	}

	@Test
	public void everyScreenReportsResumeAndPauseToUmeng(){
		// CALLS_REAL_METHODS keeps the real Umeng calls running while the mock records them for
		// verify.
		try(MockedStatic<MobclickAgent> agent = mockStatic(MobclickAgent.class, CALLS_REAL_METHODS)){
			for(Class<? extends Activity> type : SCREENS){
				ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
				Activity screen = controller.get();
				// setup() has already resumed the screen, so onResume must have been reported; the
				// pause must then report onPause.
				agent.verify(() -> MobclickAgent.onResume(screen));
				controller.pause();
				agent.verify(() -> MobclickAgent.onPause(screen));
			}
		}
	}

	@Test
	public void closingAScreenRestartsTheAppPackage(){
		ActivityManager manager = (ActivityManager)RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		for(Class<? extends Activity> type : SCREENS){
			// reset clears the package recorded in the previous loop, so each screen has to record
			// its own on destroy.
			ShadowActivityManager.reset();
			Robolectric.buildActivity(type).setup().destroy();
			// The shadow records the package passed to killBackgroundProcesses, and destroying
			// each screen must pass the app's own package.
			assertEquals("com.example.webview_zhixun", shadowOf(manager).getBackgroundPackage());
		}
	}
}
