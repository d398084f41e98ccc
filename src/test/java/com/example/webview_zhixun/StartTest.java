/*
 * Walks the app the way a launcher does: it starts the activity named in the launch intent from
 * the package manager, clicks each home button found by its visible text, starts the screen that
 * click asked for, and checks which page that screen's WebView loaded.
 */
package com.example.webview_zhixun;

import static com.example.webview_zhixun.WebScreensTest.click;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher does: the manifest's LAUNCHER activity, then each screen that it opens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * Turns the intent's component name into its Activity class and runs that activity to resumed
	 * with the intent attached; it throws if the class is missing or is not an Activity.
	 */
	static Activity launch(Intent intent) throws Exception {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void launcherOpensCategoryFavouritesAndAppScreens() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Activity main = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		String[][] buttons = {{"分类", "catg_s.html"}, {"收藏", "favor_s.html"}, {"应用", "app_s.html"}};
		for(String[] button : buttons){
			ArrayList<View> found = new ArrayList<>();
			// found.get(0) below throws if no view shows the label, which fails the test.
			main.getWindow().getDecorView().findViewsWithText(found, button[0], View.FIND_VIEWS_WITH_TEXT);
			click(found.get(0));
			Activity screen = launch(shadowOf(main).getNextStartedActivity());
			String page = shadowOf((WebView)screen.findViewById(R.id.id_webview)).getLastLoadedUrl();
			// Only the path and the presence of the t query are checked, because the value of t is
			// the screen's start time.
			assertTrue(page, page.contains("/zhixun/" + button[1] + "?t="));
		}
	}
}
