// Stand-in for the ads SDK's AdListener (stubs/): the callbacks that the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
	/** An ad was closed. */
	public void a() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
