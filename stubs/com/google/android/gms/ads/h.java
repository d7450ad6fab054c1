// Stand-in for the ads SDK's obfuscated interstitial ad (stubs/): it serves no ads, so a load never
// completes and the ad is never ready to show.
package com.google.android.gms.ads;

import android.content.Context;

public final class h {
	public h(Context context) {
	}

	/** Sets the ad unit id. */
	public void a(String adUnitId) {
	}

	/** Loads an ad for the request; there is none to load. */
	public void a(d_2 request) {
	}

	/** Whether an ad is loaded and ready to show. */
	public boolean a() {
		return false;
	}

	/** Shows the loaded ad; with none loaded there is nothing to show. */
	public void b() {
	}
}
