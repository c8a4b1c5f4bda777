/*
 * Tests the related-apps screen against a local HTTP server started through Screens.relatedServer,
 * which serves a JSON list and icon files. The tests cover the launcher path to the main screen,
 * the filled list with its icons and store links, finishing on bad or missing data, and the
 * randomRange helper.
 */
package com.zalrevan.npdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RelatedActivityTest {

	private HttpServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
	}

	/** Starts the app from the manifest's launcher and prints the screen that it opens. */
	@Test
	public void launcherOpensMainActivity() throws Exception {
		// The launcher intent is built with RelatedActivity, and on setup that screen must start
		// MainActivity.
		server = Screens.relatedServer(Screens.RELATED);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity related = Robolectric.buildActivity(RelatedActivity.class, launch).setup().get();
		MainActivity main = Screens.next(related, MainActivity.class);
		System.out.println(Screens.text(main, R.id.app_name));
		for (String row : Screens.rows(main)) {
			System.out.println("  " + row);
		}
	}

	@Test
	public void showsEveryRelatedAppOnceWithItsIcon() throws Exception {
		server = Screens.relatedServer(Screens.RELATED);
		final Activity related = Robolectric.buildActivity(RelatedActivity.class).setup().get();
		// Consumes the MainActivity start made on setup, so that the started activity read after
		// the click below is the click's own.
		shadowOf(related).getNextStartedActivity();
		final LinearLayout items = (LinearLayout) related.findViewById(R.id.items);
		// Icons load off the main thread, so the looper is run until there is at least one row and
		// every row has a drawable.
		Screens.idleUntil(() -> {
			for (int i = 0; i < items.getChildCount(); i++) {
				if (((ImageView) items.getChildAt(i).findViewById(R.id.imgIcon)).getDrawable() == null) {
					return false;
				}
			}
			return items.getChildCount() > 0;
		});
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < items.getChildCount(); i++) {
			names.add(((TextView) items.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
		}
		// Sorted before comparing, so the order of the rows is not asserted.
		Collections.sort(names);
		assertEquals(Arrays.asList("Календарь праздников", "Открытки на каждый день", "Тосты и пожелания"), names);

		items.getChildAt(0).performClick();
		Intent open = shadowOf(related).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		// A tapped row opens the store details page of its app's package.
		assertTrue(open.getDataString().startsWith("market://details?id=com.example."));
	}

	@Test
	public void loadErrorFinishesTheScreen() throws Exception {
		// The build file is served as the list, so the response is not JSON and the screen must
		// finish.
		server = Screens.relatedServer("pom.xml");
		final Activity notJson = Robolectric.buildActivity(RelatedActivity.class).setup().get();
		Screens.idleUntil(notJson::isFinishing);

		// With the server stopped, the proxy settings still point at its closed port, so the
		// request fails and the screen must finish.
		server.stop(0);
		server = null;
		final Activity serverDown = Robolectric.buildActivity(RelatedActivity.class).setup().get();
		Screens.idleUntil(serverDown::isFinishing);
	}

	@Test
	public void randomRangeGivesEachValueOnce() {
		// randomRange(min, max) is reached by reflection and yields each integer from min up to
		// but not including max exactly once: for 2 and 7 that is 2 to 6, five values.
		List<Integer> range = ReflectionHelpers.callInstanceMethod(new RelatedActivity(), "randomRange",
				ClassParameter.from(int.class, 2), ClassParameter.from(int.class, 7));
		Collections.sort(range);
		assertEquals(Arrays.asList(2, 3, 4, 5, 6), range);
		// A max equal to min (3) or below it (1) must give an empty list, not null.
		for (int max : new int[] { 3, 1 }) {
			List<Integer> none = ReflectionHelpers.callInstanceMethod(new RelatedActivity(), "randomRange",
					ClassParameter.from(int.class, 3), ClassParameter.from(int.class, max));
			assertNotNull(none);
			assertTrue(none.isEmpty());
		}
	}
}
