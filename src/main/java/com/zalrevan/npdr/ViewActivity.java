/*
 * Shows text rows from a local SQLite table as swipeable pages, and lets the user mark each row as
 * a favorite or share its text. onCreate picks a query, and runQuery turns each result row into a
 * page through AddPage. A ViewPager built later in onCreate then shows those pages. The views are
 * the only per-row record: the ScrollView id holds the row _id, its content description holds the
 * name, and the inner TextView's content description holds the favorite flag. On each page change,
 * _id and message are copied from the page in view, and the checkbox and share buttons read them;
 * favorite changes go back through runQuery as an UPDATE.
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
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ViewActivity extends Activity {

    private ViewPager flipper;
    public TextView txt;
    private TextView titles;
    private Typeface tf;

    /**
     * Row _id of the page in view, read back from the ScrollView id; an int field, so it is 0
     * until the posted runnable or a page change sets it.
     */
    private int _id;
    /**
     * Index in pages of the row whose _id equals the intent's id extra, set by runQuery; stays 0
     * when no row matches.
     */
    private int current;

    private CheckBox check;
    public ImageButton shareBt;

    private View adLayout;
    private String sql;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);

        tf = Typeface.createFromAsset(getAssets(), "rew.ttf");
        TextView appName = (TextView) findViewById(R.id.app_name);
        appName.setTypeface(tf);
        TextView sen = (TextView) findViewById(R.id.sen);
        sen.setTypeface(tf);
        TextView title = (TextView) findViewById(R.id.title);
        title.setTypeface(tf);

        adLayout = findViewById(R.id.adlin);

        // The ad is requested only with an active or connecting network; otherwise its container
        // is set GONE so it takes no space.
        if (isInternetOn() == true) {

            AdView adView = (AdView) this.findViewById(R.id.adView);

            AdRequest adRequest = new AdRequest.Builder().build();

            // Start loading the ad in the background.
            adView.loadAd(adRequest);
        } else {
            adLayout.setVisibility(View.GONE);
        }

        titles = (TextView) findViewById(R.id.title);

        check = (CheckBox) findViewById(R.id.check);

        pages = new ArrayList<View>();

        // With a "favorite" extra every row flagged 1 is shown; otherwise the id extra selects a
        // row, and its cid selects every row in the same group, that row included.
        if(getIntent().hasExtra("favorite")) {
        	sql = "SELECT data, _id,favorite, name FROM data WHERE favorite = 1";
        } else {
        	sql = "SELECT data, _id,favorite, name FROM data WHERE cid IN (SELECT cid FROM data WHERE _id=" + getIntent().getExtras().getInt("id") + ")";
        }

        // runQuery returns true in every case, so this block always runs; when the query fails or
        // matches nothing, pages is empty.
        if(runQuery(sql, 1, getIntent().getExtras().getInt("id"))) {
        	 // Posting defers the run until onCreate has returned, by which point flipper and its
        	 // adapter, created further down, exist.
        	 new Handler().post(new Runnable() {
                 @Override
                 public void run() {
                 	// Setting the current item fires onPageSelected only when it changes the item,
                 	// not for a start page at 0; the block below sets the same state for the start page.
                 	flipper.setCurrentItem(current, true);
                 	// A favorites view can open with no favorites left, and then there is no page.
                 	if (pages.isEmpty()) return;

                     RelativeLayout tmp = (RelativeLayout) pages.get(current);
                     ScrollView scroll = (ScrollView) tmp.getChildAt(0);
                     _id = scroll.getId();
                     message = ((TextView) scroll.getChildAt(0)).getText().toString();

                     if (((TextView) scroll.getChildAt(0)).getContentDescription().equals("1")) {
                         check.setChecked(true);
                     } else {
                         check.setChecked(false);
                     }
                 }
             });

             check = (CheckBox) findViewById(R.id.check);

             // The posted runnable's setChecked also reaches this listener when it changes the box
             // state, which writes the same flag back with an UPDATE.
             check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                 @Override
                 public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                     // _id is the row of the page in view, updated on each page change. The page keeps
                     // the new flag, so that it shows again when the page comes back into view.
                     if (!pages.isEmpty()) ((ScrollView) ((RelativeLayout) pages.get(flipper.getCurrentItem())).getChildAt(0)).getChildAt(0).setContentDescription(isChecked ? "1" : "0");
                     if (isChecked) {
                         runQuery("UPDATE data SET favorite=1 WHERE _id=" + _id, 2,_id);
                     } else {
                         runQuery("UPDATE data SET favorite=0 WHERE _id=" + _id, 2,_id);
                     }
                 }
             });


             runQuery("SELECT data, _id, favorite,name FROM data WHERE _id=" + _id,1,_id);

             ImageButton btFavorite = (ImageButton) findViewById(R.id.btFavorite);
             btFavorite.setOnClickListener(new View.OnClickListener() {

                 @Override
                 public void onClick(View v) {
                     Intent favorites = new Intent(getApplicationContext(), FavoriteActivity.class);
                     startActivity(favorites);
                 }
             });
             shareBt = (ImageButton) findViewById(R.id.sendmail);
             // Set once and read when tapped, so the share text always comes from the page in
             // view, the start page included.
             shareBt.setOnClickListener(new View.OnClickListener() {

                 @Override
                 public void onClick(View v) {
                     if (pages.isEmpty()) return;
                     Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                     shareIntent.setType("text/plain");
                     shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.shareSubject));
                     RelativeLayout tmp = (RelativeLayout) pages.get(flipper.getCurrentItem());
                     ScrollView scroll = (ScrollView) tmp.getChildAt(0);
                     _id = scroll.getId();
                     String shareMessage = ((TextView) scroll.getChildAt(0)).getText().toString() + "\n\n" + getString(R.string.shareBody);
                     shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
                     startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.sharePozdr)));

                 }
             });
             ImageButton btShare = (ImageButton) findViewById(R.id.btShare);
             new ShareButton().setShareButton(ViewActivity.this, btShare);

             ImageButton vkButton = (ImageButton) findViewById(R.id.vkButton);
             vkButton.setOnClickListener(new View.OnClickListener() {

                 @Override
                 public void onClick(View v) {

                     startFacebookActivity();
                 }

                 private void startFacebookActivity() {
                     Intent intent = new Intent(getApplicationContext(), FacebookActivity.class);
                     // message is the text of the page in view, set on start and on each page change.
                     intent.putExtra(Constants.Extra.POST_MESSAGE, message);
                     intent.putExtra(Constants.Extra.POST_LINK, Constants.FACEBOOK_SHARE_LINK);
                     intent.putExtra(Constants.Extra.POST_LINK_NAME, Constants.FACEBOOK_SHARE_LINK_NAME);
                     intent.putExtra(Constants.Extra.POST_LINK_DESCRIPTION, Constants.FACEBOOK_SHARE_LINK_DESCRIPTION);
                     intent.putExtra(Constants.Extra.POST_PICTURE, "http://apps.example/app/pozdravlenia/icon1.png");
                     startActivity(intent);
                 }
             });

             ImageButton btAbout = (ImageButton) findViewById(R.id.btAbout);
             btAbout.setOnClickListener(new View.OnClickListener() {

                 @Override
                 public void onClick(View v) {
                     Intent about = new Intent(getApplicationContext(), AboutActivity.class);
                     startActivity(about);
                 }
             });

             // The pager is created in code and added to flipcontainer only at the end, after its
             // adapter is set.
             flipper = new ViewPager(this);
             flipper.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                 @Override
                 public void onPageSelected(final int position) {

                     // An interstitial is shown on a page change only when the application's
                     // show() returns true.
                     if(((ConverterApplication)getApplication()).show()){
                    	 ((ConverterApplication)getApplication()).showInterstitial();
                                            }
                     // Position is zero-based, so the label adds one: position 2 of 10 pages shows
                     // "3/10".
                     titles.setText("" + (position + 1) + "/" + pages.size());

                     RelativeLayout tmp = (RelativeLayout) pages.get(position);
                     ScrollView scroll = (ScrollView) tmp.getChildAt(0);
                     _id = scroll.getId();
                     message = ((TextView) scroll.getChildAt(0)).getText().toString();

                     // AddPage stores the favorite flag as "0" or "1"; any other value leaves the
                     // box unchecked.
                     if (((TextView) scroll.getChildAt(0)).getContentDescription().equals("1")) {
                         check.setChecked(true);
                     } else {
                         check.setChecked(false);
                     }

                 }

                 @Override
                 public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                 }

                 @Override
                 public void onPageScrollStateChanged(int state) {
                 }
             });




             // The adapter gets the same list, so every page must be added before this point.
             SamplePagerAdapter pagerAdapter = new SamplePagerAdapter(pages);
             flipper.setAdapter(pagerAdapter);

             LinearLayout flipcontainer = (LinearLayout) findViewById(R.id.flipcontainer);
             flipcontainer.addView(flipper);
             // Always starts at "1/n"; when the start page is not 0, setCurrentItem fires
             // onPageSelected and replaces it, e.g. index 3 of 8 pages turns "1/8" into "4/8".
             titles.setText("1/" + pages.size());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Type 1 runs a SELECT and appends one page per row; type 2 runs a statement with no result.
     * Any other type only opens and closes the database.
     */
    private boolean runQuery(String sql, int type, int id) {

        SQLiteDatabase myDb = null;
        DatabaseHelper myDbHelper = new DatabaseHelper(this);
        myDbHelper.initializeDataBase();
        
        try {

        myDb = myDbHelper.getWritableDatabase();

            if (type == 1) {
                Cursor myCursor = myDb.rawQuery(sql, null);
                // The cursor starts before the first row, so each moveToNext lands on row i; the
                // loop bound is read again from getCount on each pass.
                for (int i = 0; i < myCursor.getCount(); i++) {
                    myCursor.moveToNext();
                    // Columns are read by position, so both SELECTs must keep the order data, _id,
                    // favorite, name. Each backslash-quote pair in the text becomes a plain quote.
                    AddPage(i, myCursor.getString(0).replace("\\\"", "\""), myCursor.getCount(), myCursor.getInt(1), myCursor.getInt(2), myCursor.getString(3));
                    // The start page is the row matching the intent's id extra; if several rows
                    // match, the last one wins.
                    if (getIntent().getExtras().getInt("id") == myCursor.getInt(1)) {
                        current = i;
                    }

                }
                myCursor.close();
            }

            if (type == 2) {
                myDb.execSQL(sql);
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
	finally {
        	
            // The helper is closed first; the database close sits in an inner finally so it still
            // runs when the helper close throws.
            try {
				myDbHelper.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				myDb.close();
			}
            
        }

        return true;
    }

    private ArrayList<View> pages;
    private String message;

    /**
     * Builds one page as RelativeLayout, then ScrollView, then TextView, and appends it to pages;
     * the other methods find the row data by walking back down that chain.
     */
    public void AddPage(int i, String s, int max_count, int id, int favorite, String title) {

        RelativeLayout main = new RelativeLayout(this);
        // The RelativeLayout id is the page index i.
        main.setId(i);

        ViewGroup.LayoutParams pageParams = new  ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        main.setLayoutParams(pageParams);

        ScrollView scr = new ScrollView(this);

        ViewGroup.LayoutParams scrollParams = new  ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The row _id becomes the ScrollView id, read back by onPageSelected, the posted runnable
        // and the share button.
        scr.setId(id);
        scr.setContentDescription(title);
        scr.setLayoutParams(scrollParams);

        TextView txt = new TextView(this);
        txt.setText(s);
        txt.setTextSize(20);
        txt.setTextColor(getResources().getColor(R.color.white));
        // The favorite int becomes "0" or "1", which the page-change code compares against "1".
        txt.setContentDescription("" + favorite);
        ViewGroup.LayoutParams textParams = new  ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        txt.setLayoutParams(textParams);

        txt.setPadding(15, 20,  15, 15);

        scr.addView(txt);
        main.addView(scr);
        // Pages follow cursor row order, so index i in pages matches the i runQuery assigns to
        // current.
        pages.add(main);

    }


    /**
     * Returns true when there is an active network that is connected or connecting; with no active
     * network getActiveNetworkInfo gives null and the result is false.
     */
    public final boolean isInternetOn() {

        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // ARE WE CONNECTED TO THE NET
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();

    }


}
