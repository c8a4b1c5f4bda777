/*
 * Robolectric tests of behaviour shared by the app's screens and its application object: the share
 * button, the about screen's version and developer link, how often the rating prompt appears, ad
 * banner visibility by connectivity, and the interstitial call counter. Most tests build
 * activities through Robolectric or the Screens helper, act on them and inspect the intents they
 * start. Launch and call counts build up across activities within one test, so the order of steps
 * inside each test matters.
 */
package com.zalrevan.npdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.InterstitialAd;

import im.dev.rating.RatingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Robolectric gives each test a fresh application, so counters held here start from zero in
	 * every test.
	 */
	private final ConverterApplication app = (ConverterApplication) RuntimeEnvironment.getApplication();

	/**
	 * Builds a new instance of each of the five screens on every call, so a change made between
	 * calls, such as dropping the network, is seen by the screens returned next.
	 */
	private List<Activity> everyScreen() {
		return Arrays.<Activity>asList(Robolectric.buildActivity(MainActivity.class).setup().get(),
				Screens.open(MoreActivity.class, 1), Screens.open(MessagesActivity.class, 4),
				Robolectric.buildActivity(FavoriteActivity.class).setup().get(), Screens.open(ViewActivity.class, 1));
	}

	@Test
	public void shareButtonOnEveryScreenSharesTheApp() {
		// Every screen must start a share intent whose subject and body come from the same two
		// string resources.
		for (Activity screen : everyScreen()) {
			Screens.tap(screen, R.id.btShare);
			Intent share = Screens.shared(screen);
			assertEquals(app.getString(R.string.shareSubject), share.getStringExtra(Intent.EXTRA_SUBJECT));
			assertEquals(app.getString(R.string.shareBody), share.getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	@Test
	public void aboutShowsVersionAndOpensTheDeveloperPage() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Screens.tap(main, R.id.btAbout);
		AboutActivity about = Screens.next(main, AboutActivity.class);
		assertEquals("1.0", Screens.text(about, R.id.TextView01));

		// With activity checking on, starting an intent that nothing resolves fails, so
		// registering resolvers one by one decides which link the about button can use.
		shadowOf(app).checkActivities(true);
		// Only the web page resolves at first, so the button must open the browser link.
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=sample.publisher"));
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		Screens.tap(about, R.id.but_dev);
		assertEquals(web.getData(), shadowOf(about).getNextStartedActivity().getData());

		// Once the market link also resolves, the button must prefer it over the web page.
		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:sample.publisher"));
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, new ResolveInfo());
		Screens.tap(about, R.id.but_dev);
		assertEquals(market.getData(), shadowOf(about).getNextStartedActivity().getData());
	}

	@Test
	public void ratingPromptComesEveryFifthLaunchUntilRefused() {
		// The launch count persists across MainActivity builds, so the prompt appears only on
		// launches 5 and 10 (launch % 5 == 0).
		for (int launch = 1; launch <= 10; launch++) {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			Intent started = shadowOf(main).getNextStartedActivity();
			assertEquals(launch % 5 == 0, started != null);
			if (started != null) {
				assertEquals(RatingActivity.class.getName(), started.getComponent().getClassName());
				assertEquals("a13smsbox", started.getStringExtra("varname"));
				RatingActivity prompt = Robolectric.buildActivity(RatingActivity.class, started).setup().get();
				ViewGroup answers = (ViewGroup) prompt.findViewById(android.R.id.content);
				// "Later" the first time, "no" the second.
				((ViewGroup) answers.getChildAt(0)).getChildAt(launch == 5 ? 2 : 3).performClick();
				assertTrue(prompt.isFinishing());
			}
		}
		// After the refusal on launch 10, ten further launches must start nothing.
		for (int launch = 1; launch <= 10; launch++) {
			assertNull(shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity());
		}
	}

	@Test
	public void bannersLoadOnlineAndTheStripHidesOffline() {
		for (Activity screen : everyScreen()) {
			// Online, the strip is visible and the banner shows the text the test expects.
			assertEquals(View.VISIBLE, screen.findViewById(R.id.adlin).getVisibility());
			assertEquals("Реклама", Screens.text(screen, R.id.adView));
		}
		// Clearing the active network makes screens built afterwards hide the ad strip.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		for (Activity screen : everyScreen()) {
			assertEquals(View.GONE, screen.findViewById(R.id.adlin).getVisibility());
		}
	}

	@Test
	public void interstitialIsSetUpShownEveryThirdCallAndResetOnDestroy() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// The interstitial is a private field, so it is read by reflection.
		InterstitialAd ad = ReflectionHelpers.getField(app, "interstitial");
		assertTrue(ad.isLoaded());
		// show() answers false, false, true: true only on every third call.
		assertFalse(app.show());
		assertFalse(app.show());
		assertTrue(app.show());
		// Showing the interstitial consumes the loaded ad, and the next show() call loads a new
		// one.
		app.showInterstitial();
		assertFalse(ad.isLoaded());
		assertFalse(app.show());
		assertTrue(ad.isLoaded());

		main.destroy();
		assertEquals(0, app.count);
		// Destroying the main screen resets the counter both in memory and in stored preferences;
		// the default of -1 tells a missing key apart from a stored 0.
		assertEquals(0, app.getSharedPreferences((String) null, Context.MODE_PRIVATE).getInt("count", -1));
	}
}
