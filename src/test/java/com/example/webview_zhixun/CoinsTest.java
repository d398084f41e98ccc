/*
 * Robolectric tests of the coin balance: the reader spends coins and offers the ads screen when
 * the balance runs short, the ads screen shows the balance and the ads, ad clicks earn coins, and
 * the ads screen can only be left after an ad click. They reuse the start, js and click helpers
 * from WebScreensTest, so every balance call goes through a screen's SharePref bridge the way the
 * page's scripts reach it.
 */
package com.example.webview_zhixun;

import static com.example.webview_zhixun.WebScreensTest.click;
import static com.example.webview_zhixun.WebScreensTest.js;
import static com.example.webview_zhixun.WebScreensTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.mobads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CoinsTest {
	/**
	 * getNextStartedActivity takes the intent off Robolectric's queue, so each call checks a new
	 * start of AdsActivity.
	 */
	static void assertOpensAds(Activity screen){
		assertEquals(AdsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	static String balanceShown(AdsActivity ads){
		return ((TextView)ads.findViewById(R.id.id_ads_balance)).getText().toString();
	}

	/** The interstitial ad, laid over the screen's content when it shows; null when none shows. */
	static AdView interstitial(AdsActivity ads){
		// Child 0 of the content frame is the screen's own layout; the stub's showAd adds the ad
		// after it with addContentView.
		ViewGroup content = ads.findViewById(android.R.id.content);
		return content.getChildCount() > 1 ? (AdView)content.getChildAt(1) : null;
	}

	@Test
	public void readerSpendsCoinsAndOffersAdsWhenShort() throws Exception {
		ReadActivity read = start(ReadActivity.class);
		js(read, "setBalance", 3);
		// Starting from 3, spending 3 leaves 0 and opens no dialog, because zero does not count as
		// short.
		js(read, "changeBalance", 3);
		assertEquals(0, js(read, "getBalance"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Spending 2 more is still applied and drives the balance to -2, and only then does the
		// low-balance dialog appear.
		js(read, "changeBalance", 2);
		assertEquals(-2, js(read, "getBalance"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("库存金币不足，免费赚取吧", shadowOf(dialog).getMessage().toString());
		// The dialog's positive button opens the ads screen; calling go_ads straight through the
		// bridge, from the reader or from Favourites, opens it too.
		click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
		assertOpensAds(read);
		js(read, "go_ads");
		assertOpensAds(read);
		FavorActivity favor = start(FavorActivity.class);
		js(favor, "go_ads");
		assertOpensAds(favor);
	}

	@Test
	public void adsScreenShowsTheBalanceAndAds(){
		AdsActivity ads = start(AdsActivity.class);
		// The ads screen runs with no title bar and fullscreen.
		assertTrue(ads.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((ads.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// With a fresh store the ads screen shows 6; clicking the interstitial shown at start must
		// mark adClicked, raise the shown balance to 18, remove the ad and have the next one
		// ready.
		assertEquals("6", balanceShown(ads));
		assertTrue(ads.onCreateOptionsMenu(new RoboMenu(ads)));
		click(interstitial(ads));
		assertTrue(ads.adClicked);
		assertEquals("18", balanceShown(ads));
		assertNull(interstitial(ads));
		assertTrue(ads.interstitialAd.isAdReady());
		// The refresh button shows the reloaded ad once more.
		click(ads.findViewById(R.id.id_ads_btn));
		assertNotNull(interstitial(ads));
	}

	@Test
	public void bannerClickEarnsTheReadersStep() throws Exception {
		// A step set through the reader's bridge reaches the ads screen through the shared store,
		// so the banner click gives 6 plus 5, which is 11.
		js(start(ReadActivity.class), "setBalanceStep", 5);
		AdsActivity ads = start(AdsActivity.class);
		click(ads.findViewById(R.id.id_ad_view_banner_hp));
		assertEquals("11", balanceShown(ads));
	}

	@Test
	public void adsScreenClosesOnlyAfterAnAdClick(){
		ActivityController<AdsActivity> controller = Robolectric.buildActivity(AdsActivity.class).setup();
		AdsActivity ads = controller.get();
		// Before any ad click, both the back and the close button only show the reminder toast and
		// leave the screen open.
		for(int button : new int[]{R.id.id_ads_back, R.id.id_ads_close}){
			click(ads.findViewById(button));
			assertEquals("温馨提示：点击广告后，继续阅读", ShadowToast.getTextOfLatestToast());
			assertFalse(ads.isFinishing());
		}
		// A pause and resume with no click keeps the screen open; after a banner click, the next
		// resume finishes it.
		controller.pause().resume();
		assertFalse(ads.isFinishing());
		click(ads.findViewById(R.id.id_ad_view_banner_hp));
		controller.pause().resume();
		assertTrue(ads.isFinishing());
		for(int button : new int[]{R.id.id_ads_back, R.id.id_ads_close}){
			AdsActivity again = start(AdsActivity.class);
			// Setting adClicked directly shows that either button finishes the screen once a click
			// has been recorded.
			again.adClicked = true;
			click(again.findViewById(button));
			assertTrue(again.isFinishing());
		}
	}
}
