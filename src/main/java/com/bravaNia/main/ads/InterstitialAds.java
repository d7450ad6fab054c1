/*
 * Creates two interstitial fields from separate ad-unit string resources, each with its own built
 * request. It then starts a timer that fires first 30 seconds after construction and then every 90
 * seconds. Each timer tick runs AdTimerTask. Showing is posted to the UI thread through
 * InterstitialShowTask, which sets the shown flags.
 */
package com.bravaNia.main.ads;

import android.app.Activity;

import com.bravaNia.main.R;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.h;

import java.util.Timer;

public class InterstitialAds {
	
	h interstitialAd;
	h secondInterstitialAd;
	private Timer timer;
	/**
	 * Set true by InterstitialShowTask after the matching ad is shown; the timer task reads the
	 * first flag to decide whether to keep trying.
	 */
	boolean firstAdShown = false;
	boolean secondAdShown = false;
	
	private int initialDelay = 30;             //[in seconds]
	private int period = 90;                   //[in seconds]
	private Activity activity;
	
	public InterstitialAds(Activity activity)
	{
		this.activity = activity;
		firstAdShown = false;
		secondAdShown = false;
		loadAds();
	}
	
	void showAd(int num) 
	{
		activity.runOnUiThread(new InterstitialShowTask(this, num));
	}

	private void loadAds() {
		interstitialAd = new h(activity);
		interstitialAd.a(activity.getResources().getString(R.string.ad_unit_id_interstitial));
		d_2 adRequest = new f_2().a();
		interstitialAd.a(adRequest);
		
		secondInterstitialAd = new h(activity);
		secondInterstitialAd.a(activity.getResources().getString(R.string.ad_unit_id_interstitial_2));
		d_2 adRequest2 = new f_2().a();
		secondInterstitialAd.a(adRequest2);
		

		timer = new Timer();
		// Seconds are turned into milliseconds: 30 gives a first delay of 30000 ms and 90 gives a
		// period of 90000 ms.
		timer.scheduleAtFixedRate(new AdTimerTask(this), initialDelay * 1000, period * 1000);
	}

	public void cancelTimer() {

		// The null check makes any call after the first cancel do nothing.
		if(timer != null)
		{
			timer.cancel();
			timer = null;
		}
	}

}
