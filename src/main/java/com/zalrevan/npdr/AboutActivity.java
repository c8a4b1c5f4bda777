/*
 * Shows the about screen: it applies a font from the app's assets to three labels, fills one label
 * with the installed version name, and wires a button that opens the publisher's store listing.
 */
package com.zalrevan.npdr;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class AboutActivity extends Activity {
	private static final String GOOGLE_PLAY_WEB_LINK = "http://play.google.com/store/apps/developer?id=sample.publisher";
	private static final String GOOGLE_PLAY_MARKET_LINK = "market://search?q=pub:sample.publisher";
	Button btdev;
	private Typeface tf;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		tf = Typeface.createFromAsset(getAssets(), "rew.ttf");
		Button btdev = (Button) this.findViewById(R.id.but_dev);
		btdev.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// The store app's market scheme is tried first. If no installed activity
					// handles it, startActivity throws ActivityNotFoundException and the same
					// listing opens through the web link instead.
					startActivity(new Intent(Intent.ACTION_VIEW)
							.setData(Uri.parse(GOOGLE_PLAY_MARKET_LINK)));
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW)
							.setData(Uri.parse(GOOGLE_PLAY_WEB_LINK)));
				}

			}
		});
		final TextView ver = (TextView) this.findViewById(R.id.TextView01);
		((TextView) this.findViewById(R.id.TextView01)).setTypeface(tf);
		((TextView) this.findViewById(R.id.TextView02)).setTypeface(tf);
		((TextView) this.findViewById(R.id.tvCaption)).setTypeface(tf);
		try {
			// versionName comes from this package's own PackageInfo. If the lookup fails, the
			// label keeps its layout text.
			ver.setText(getPackageManager().getPackageInfo(getPackageName(), 0)
					.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

}
