package com.zalrevan.npdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;
import com.sun.net.httpserver.HttpServer;

import example.apps.RelatedServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** What the tests do on the app's screens, as a user would. */
class Screens {

	/** Builds the activity that {@code from} started last, which must be of the given type. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static <T extends Activity> T open(Class<T> type, int id) {
		return Robolectric.buildActivity(type, new Intent().putExtra("id", id).putExtra("name", "Заголовок")).setup().get();
	}

	static List<String> rows(Activity activity) {
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(((Model) list.getAdapter().getItem(i)).getName());
		}
		return rows;
	}

	static void tapRow(Activity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	static ViewPager pager(ViewActivity view) {
		return (ViewPager) ((LinearLayout) view.findViewById(R.id.flipcontainer)).getChildAt(0);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** The plain-text intent inside the chooser that {@code activity} started last. */
	static Intent shared(Activity activity) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	static void idleUntil(Callable<Boolean> condition) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Starts the related-apps server stand-in and points the app's HTTP clients at it. */
	static HttpServer relatedServer(String list) throws Exception {
		HttpServer server = RelatedServer.start(new File(list));
		int port = server.getAddress().getPort();
		Ion.getDefault(RuntimeEnvironment.getApplication()).configure().proxy("localhost", port);
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return server;
	}

	static final String RELATED = "stubs/server/example/apps/related.json";
}
