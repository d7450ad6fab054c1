// Stand-in for the ads SDK's AdRequest (stubs/): a request for a banner ad, carrying nothing.
package com.google.android.gms.ads;

public final class AdRequest {
	/** The SDK's error code for a request that no ad was found for. */
	public static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
