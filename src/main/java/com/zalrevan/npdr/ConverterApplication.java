/*
 * Holds app-wide interstitial ad state and a counter that paces it. loadInterstitial creates and
 * requests the ad, show() advances the counter and reports when the ad is due, showInterstitial
 * displays it, and resetCount stores zero.
 */
package com.zalrevan.npdr;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ConverterApplication extends Application{
	boolean result; int count;
	
	private SharedPreferences spref;
	AdRequest adRequest;
	private InterstitialAd interstitial;
	/**
	 * Must run before showInterstitial() or show(), since both use interstitial without a null check.
	 */
	public void loadInterstitial()
	{
		  interstitial = new InterstitialAd(this);
		
		  interstitial.setAdUnitId(getString(R.string.aidmej));

		   adRequest = new AdRequest.Builder().build();

		
		  		  interstitial.loadAd(adRequest);
		 
	}
	 public void showInterstitial() {
		 interstitial.show();
	}
 public boolean show()
 {
	 // Saves count before changing it. It returns true only when count is 2, and then restarts
	 // count at 0. Otherwise it re-requests the ad if none is loaded and adds 1. Starting from 0,
	 // three calls return false, false, true, so every third call is due.
	 result = false;
	 spref = getSharedPreferences((String) null, MODE_PRIVATE);
	
 
		 SharedPreferences.Editor ed = spref.edit();
		 ed.putInt("count", count);
		 ed.commit();
		 
 
			 if (count == 2) {
				 result = true;
				 count = 0;
		
			 }
 
		 else {
		
			  {
		 
		            if (!interstitial.isLoaded()) {
		                  
		            	interstitial.loadAd(adRequest);
		                 
		            }
			  }
		     
			 count++;
		 }
	 return result;
 }
public boolean resetCount()
{ result = false;
spref = getSharedPreferences((String) null, MODE_PRIVATE);
// The stored value read here is replaced at once, and 0 is saved.
count = spref.getInt("count", 0);
	count = 0;
		
	 SharedPreferences.Editor ed = spref.edit();
	 ed.putInt("count", count);
	 ed.commit();
return result;
}
}
