/*
 * Serves as the start screen: it lists the top-level categories from the bundled database and
 * opens MoreActivity for the tapped one. onCreate first creates and requests the app-wide
 * interstitial, then sets fonts and shows or hides the banner ad by network state. It may launch
 * the rating screen, then fills the list and wires the favorite, share and about buttons.
 * onDestroy clears the ad counter kept by ConverterApplication.
 */
package com.zalrevan.npdr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import im.dev.rating.RatingActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {

	private ArrayAdapter<Model> adapter;
	private Typeface tf;
	private View adLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		((ConverterApplication) MainActivity.this.getApplication()).loadInterstitial();
		tf = Typeface.createFromAsset(getAssets(), "rew.ttf");
		TextView tvCaption = (TextView) this.findViewById(R.id.app_name);
		TextView title = (TextView) this.findViewById(R.id.title);
		tvCaption.setTypeface(tf);
		title.setTypeface(tf);
		adLayout = this.findViewById(R.id.adlin);

		if (isInternetOn() == true) {
			AdView mAdView = (AdView) findViewById(R.id.adView);

			AdRequest adRequest = new AdRequest.Builder().build();

			mAdView.loadAd(adRequest);

		} else {
			adLayout.setVisibility(View.GONE);

		}
		RatingActivity dialog = new RatingActivity();
		
			
				// RatingActivity.show decides whether to prompt for the fixed key given. Only when
				// it returns true is that same class started as an activity, with the key passed
				// under varname.
				if(dialog.show(this, "a13smsbox"))
			 {
				 Intent i = new Intent(this, dialog.getClass());
				 i.putExtra("varname", "a13smsbox");
				 startActivity(i);
			 }
			
		adapter = new ListAdapter(this, getModel());
		ListView listView;
		listView = (ListView) findViewById(R.id.listView1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent more = new Intent(getApplicationContext(),
						MoreActivity.class);
				// The id extra is the tapped row view's id, not its list position, and the name
				// extra is that view's content description.
				more.putExtra("id", view.getId());
				more.putExtra("name", view.getContentDescription());
				startActivity(more);

			}
		});
		ImageButton btFavorite = (ImageButton) this
				.findViewById(R.id.btFavorite);
		btFavorite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent favorites = new Intent(getApplicationContext(),
						FavoriteActivity.class);
				startActivity(favorites);

			}
		});
		ImageButton btShare = (ImageButton) this.findViewById(R.id.btShare);
		ShareButton shareButton = new ShareButton();
		shareButton.setShareButton(this, btShare);		

		ImageButton btAbout = (ImageButton) this.findViewById(R.id.btAbout);
		btAbout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent about = new Intent(getApplicationContext(),
						AboutActivity.class);
				startActivity(about);

			}
		});
		
	}

	/**
	 * Reads categories rows with subid=0, each becoming a Model of its name and _id. Names are
	 * used as stored, without the quote replacement applied to data text in the other lists. An
	 * empty result gives an empty list, and a failing query is printed and the partial list
	 * returned.
	 */
	private List<Model> getModel() {
		final List<Model> list = new ArrayList<Model>();
		final DatabaseHelper myDbHelper = new DatabaseHelper(this);
		myDbHelper.initializeDataBase();
		SQLiteDatabase myDb = null;
		try {
			myDb = myDbHelper.getReadableDatabase();
			Cursor c = myDb
					.rawQuery("SELECT name, _id FROM categories WHERE subid=0",
							null);

			for (int i = 0; i < c.getCount(); i++) {
				// The cursor is advanced before each read because it starts before the first row.
				c.moveToNext();
				list.add(get(c.getString(0), c.getInt(1)));
			}
			c.close();

		} catch (Exception ex) {
			ex.printStackTrace();

		} finally {

			try {
				myDbHelper.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			myDb.close();
		}

		return list;
	}

	private Model get(String s, int sid) {
		return new Model(s, sid);
	}

	/**
	 * Resets the shared counter through resetCount(), so the saved count is 0 when the app next starts.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		((ConverterApplication) MainActivity.this.getApplication()).resetCount();
	}

	public final boolean isInternetOn() {
		getBaseContext();
		// get Connectivity Manager object to check connection
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// Check for network connections
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		// Returns true for a connection that is connected or still connecting, and false when
		// there is no active network.
		if (netInfo != null && netInfo.isConnectedOrConnecting())
			return true;
		else

			return false;
	}
}
