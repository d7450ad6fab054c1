// Stand-in for the ads SDK's obfuscated ad request builder (stubs/).
package com.google.android.gms.ads;

public final class f_2 {
	/** Builds the request. */
	public d_2 a() {
		return new d_2();
	}
}
