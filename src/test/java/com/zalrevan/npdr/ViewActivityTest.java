/*
 * Robolectric tests of the message viewer, opened before each test on the first message of a
 * three-page category. They check the page indicator, that the checkbox follows each page's own
 * flag, the text shared for the page in view, the fields of the Facebook post, and how page
 * changes drive the interstitial.
 */
package com.zalrevan.npdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import com.facebook.Facebook;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ViewActivityTest {

	private ConverterApplication app;
	private ViewActivity view;

	/**
	 * Loads the interstitial before opening the viewer, so page-change tests start with a loaded
	 * ad.
	 */
	@Before
	public void openFirstMessageOfItsCategory() {
		app = (ConverterApplication) RuntimeEnvironment.getApplication();
		app.loadInterstitial();
		view = Screens.open(ViewActivity.class, 1);
	}

	/**
	 * Taps the share button and returns the text of the share intent it starts.
	 */
	private String shared() {
		Screens.tap(view, R.id.sendmail);
		return Screens.shared(view).getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void swipingMovesIndicatorCheckboxAndSharedText() {
		// Shared text is the page's message, a blank line, then the share body resource.
		String body = "\n\n" + app.getString(R.string.shareBody);
		assertEquals("1/3", Screens.text(view, R.id.title));
		assertEquals("С Новым годом! Пусть он принесёт счастье, здоровье и удачу!" + body, shared());

		((CheckBox) view.findViewById(R.id.check)).setChecked(true);
		Screens.pager(view).setCurrentItem(2);
		assertEquals("3/3", Screens.text(view, R.id.title));
		assertFalse(((CheckBox) view.findViewById(R.id.check)).isChecked());
		assertEquals("Желаю встретить год \"с огоньком\" и провести его весело!" + body, shared());
	}

	@Test
	public void facebookButtonPostsThePageInView() {
		// Moves to page 1 so the post must carry that page's message, not the first.
		Screens.pager(view).setCurrentItem(1);
		Screens.tap(view, R.id.vkButton);
		FacebookActivity facebook = Screens.next(view, FacebookActivity.class);
		// Takes the newest entry of Facebook.posts, the post just made.
		Bundle post = Facebook.posts.get(Facebook.posts.size() - 1);
		assertEquals("Пусть в новом году сбудется всё, что загадано под бой курантов!", post.getString("message"));
		assertEquals("https://play.google.com/store/apps/details?id=com.zalrevan.npdr", post.getString("link"));
		assertEquals("Новые СМС Поздравления", post.getString("name"));
		assertTrue(post.getString("description").startsWith("Поздравить любимых"));
		assertEquals("http://apps.example/app/pozdravlenia/icon1.png", post.getString("picture"));
		// After posting, a confirmation toast appears and the Facebook screen finishes.
		assertEquals("Опубликовано", ShadowToast.getTextOfLatestToast());
		assertTrue(facebook.isFinishing());
	}

	@Test
	public void interstitialShowsOnEveryThirdPageChange() {
		InterstitialAd ad = ReflectionHelpers.getField(app, "interstitial");
		// Page changes follow the same every-third cadence as the application's show(): changes
		// one and two leave the ad loaded, the third shows and consumes it, and the fourth loads a
		// new one.
		Screens.pager(view).setCurrentItem(1);
		Screens.pager(view).setCurrentItem(2);
		assertTrue(ad.isLoaded());
		Screens.pager(view).setCurrentItem(1);
		assertFalse(ad.isLoaded());
		Screens.pager(view).setCurrentItem(0);
		assertTrue(ad.isLoaded());
	}
}
