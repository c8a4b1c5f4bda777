/*
 * Shows the entries of one category, chosen by the id and name extras of the starting intent, and
 * opens ViewActivity for the tapped entry. onCreate sets fonts and requests the banner ad only
 * when a network is active. It then titles the screen with the passed name, fills the list from
 * getModel, and wires the favorite, share and about buttons.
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

import java.util.ArrayList;
import java.util.List;

public class MessagesActivity extends Activity {

	private ArrayAdapter<Model> adapter;
	private Typeface tf;
	private View adLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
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
		((TextView) this.findViewById(R.id.title)).setText(getIntent()
				.getExtras().getString("name"));

		adapter = new ListAdapter(this, getModel());
		ListView listView;
		listView = (ListView) findViewById(R.id.listView1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent more = new Intent(getApplicationContext(),
						ViewActivity.class);
				more.putExtra("id", view.getId());
				// An entry with an empty name sends this screen's category name as the title for
				// ViewActivity; otherwise its own name is sent. For example, a row named "" in
				// category X sends X.
				if (adapter.getItem(position).getName().equals("")) {
					more.putExtra("name", getIntent().getExtras().getString(
							"name"));

				} else {
					more.putExtra("name", adapter.getItem(position).getName());
				}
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
	 * Selects data and _id from data rows whose cid equals the id extra. Because the id is read
	 * with getInt, it is appended as digits. Without an id extra getInt yields 0, so the query
	 * looks for cid=0.
	 */
	private List<Model> getModel() {
		final List<Model> list = new ArrayList<Model>();
		final DatabaseHelper myDbHelper = new DatabaseHelper(this);
		myDbHelper.initializeDataBase();
		SQLiteDatabase myDb = null;
		try {
			myDb = myDbHelper.getReadableDatabase();
			Cursor c = myDb.rawQuery(
					"SELECT data, _id FROM data WHERE cid="
							+ getIntent().getExtras().getInt("id"), null);

			// Each pass advances the cursor once from its start before the first row, so all
			// getCount rows are read in order.
			for (int i = 0; i < c.getCount(); i++) {
				c.moveToNext();
				// Restores plain quotes in the stored text, turning each \" pair into a single ".
				list.add(get(c.getString(0).replace("\\\"", "\""), c.getInt(1)));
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

	public final boolean isInternetOn() {
		getBaseContext();
		// get Connectivity Manager object to check connection
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// Check for network connections
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		// A network that is still connecting already counts as on.
		if (netInfo != null && netInfo.isConnectedOrConnecting())
			return true;
		else

			return false;
	}
}
