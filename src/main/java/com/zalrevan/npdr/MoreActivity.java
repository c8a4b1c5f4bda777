/*
 * Shows one category level as a list. onCreate sets up the fonts, an optional banner ad and the
 * toolbar buttons, then getModel reads the child categories of the "id" extra from the SQLite
 * database into Model items shown through ListAdapter. Tapping a row opens MessagesActivity, and
 * the toolbar buttons open FavoriteActivity, the share chooser and AboutActivity. The starting
 * intent must carry an extras bundle with "id" and "name", since onCreate and getModel both read
 * it without a check.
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

public class MoreActivity extends Activity {

    private ArrayAdapter<Model> adapter;
    private Typeface tf;
    private View adLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        tf = Typeface.createFromAsset(getAssets(), "rew.ttf");
        TextView appName = (TextView) findViewById(R.id.app_name);
        appName.setTypeface(tf);
        TextView title = (TextView) findViewById(R.id.title);
        title.setTypeface(tf);

        adLayout = findViewById(R.id.adlin);

        // The banner loads only when a network is active or connecting; otherwise its whole
        // container is removed from the layout so it takes no space.
        if (isInternetOn() == true) {

            AdView adView = (AdView) this.findViewById(R.id.adView);

            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            // Start loading the ad in the background.
            adView.loadAd(adRequest);
        } else {
            adLayout.setVisibility(View.GONE);
        }
        // The screen title is the category name passed by the caller in the "name" extra.
        title.setText(getIntent().getExtras().getString("name"));

        adapter = new ListAdapter(this,
                getModel());

        ListView listView = (ListView) findViewById(R.id.listView1);
        listView.setAdapter(adapter);        // Assign the adapter to ListView
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view,int position, long id) {

                // The clicked row view's id and content description are passed on as the "id" and
                // "name" extras.
                Intent more = new Intent(getApplicationContext(), MessagesActivity.class);
                more.putExtra("id", view.getId());
                more.putExtra("name", view.getContentDescription());
                startActivity(more);

            }
        });

        ImageButton btFavorite = (ImageButton) findViewById(R.id.btFavorite);
        btFavorite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent favorites = new Intent(getApplicationContext(), FavoriteActivity.class);
                startActivity(favorites);
            }
        });
        ImageButton btShare = (ImageButton) findViewById(R.id.btShare);
        new ShareButton().setShareButton(MoreActivity.this, btShare);

        ImageButton btAbout = (ImageButton) findViewById(R.id.btAbout);
        btAbout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent about = new Intent(getApplicationContext(), AboutActivity.class);
                startActivity(about);
            }
        });
    }

    /**
     * Builds one Model per row of categories whose subid equals the "id" extra, in cursor order;
     * for example, with an id of 3, every row with subid 3 becomes a Model holding its name and
     * _id. An exception is printed and the items read so far are returned, so a failed read shows
     * a short or empty list.
     */
    private List<Model> getModel() {
        List<Model> list = new ArrayList<Model>();
        SQLiteDatabase myDb = null;
        DatabaseHelper myDbHelper = new DatabaseHelper(this);
        myDbHelper.initializeDataBase();

        try {
            myDb = myDbHelper.getReadableDatabase();
            
            String sql = "SELECT name, _id FROM categories WHERE subid=" + getIntent().getExtras().getInt("id"); 
            Cursor myCursor = myDb.rawQuery(sql, null);

            
            // The cursor starts before the first row and moves once per pass for getCount passes;
            // column 0 is the name and column 1 the _id, as the SELECT orders them.
            for (int i = 0; i < myCursor.getCount(); i++) {

                myCursor.moveToNext();
                list.add(get(myCursor.getString(0), myCursor.getInt(1)));
            }	
            myCursor.close();


        }catch (Exception e) {
            e.printStackTrace();
            
        }	finally {
        	
            try {
				myDbHelper.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				myDb.close();
			}
            
        }
        return list;
    }


    private Model get(String s, int id) { 

        return new Model(s, id);
    }

    
	/**
	 * Returns true only for an active network that is connected or connecting; with no active
	 * network, getActiveNetworkInfo returns null and this gives false.
	 */
	public final boolean isInternetOn() {

		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// ARE WE CONNECTED TO THE NET
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();

	}

}
