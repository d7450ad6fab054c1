/*
 * Ad listener that MainActivity.loadAds attaches to the banner; a failed ad load is ignored.
 */
package com.bravaNia.main.activity;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {
	final MainActivity activity;

	MainAdListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
	}
}
