// Stand-in for the ads SDK's obfuscated interstitial ad request (stubs/), built by f_2.
package com.google.android.gms.ads;

public final class d_2 {
	d_2() {
	}
}
